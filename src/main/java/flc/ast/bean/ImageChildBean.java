/*
 * Holds one picture by its path, with a selection mark that starts false and changes only through
 * setSelected.
 */
package flc.ast.bean;

public class ImageChildBean {

    private final String photoPath;
    private boolean selected;

    public ImageChildBean(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
