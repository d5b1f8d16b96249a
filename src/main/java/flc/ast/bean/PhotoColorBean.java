/*
 * The fields have no getters; Gson writes them into the stored JSON under their names path, colors
 * and time.
 */
package flc.ast.bean;

import java.util.List;

public class PhotoColorBean {

    private final String path;
    private final List<String> colors;
    private final long time;

    public PhotoColorBean(String path, List<String> colors, long time) {
        this.path = path;
        this.colors = colors;
        this.time = time;
    }
}
