/*
 * Holds one day's row: its label, its pictures and a row mark that is kept apart from the
 * pictures' own marks.
 */
package flc.ast.bean;

import java.util.List;

public class ImageBean {

    private final String day;
    private final List<ImageChildBean> photoList;
    private boolean selected;

    public ImageBean(String day, List<ImageChildBean> photoList) {
        this.day = day;
        // The list is held as it was given, so changes to it or to its beans show through
        // getPhotoList().
        this.photoList = photoList;
    }

    public String getDay() {
        return day;
    }

    public List<ImageChildBean> getPhotoList() {
        return photoList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
