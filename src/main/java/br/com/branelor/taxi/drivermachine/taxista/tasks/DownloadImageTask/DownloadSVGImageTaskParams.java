/*
 * Holds the inputs for one SVG download: the URL plus an optional width, height and fill color,
 * where null leaves that part of the image as it is.
 */
package br.com.branelor.taxi.drivermachine.taxista.tasks.DownloadImageTask;

public class DownloadSVGImageTaskParams {
    String url;
    Integer height;
    Integer width;
    Integer color;

    DownloadSVGImageTaskParams(String url) {
        this(url, null, null, null);
    }

    public DownloadSVGImageTaskParams(String url, Integer width, Integer height) {
        this(url, width, height, null);
    }

    /**
     * The width comes before the height in the arguments, even though the fields are assigned in
     * the other order.
     */
    public DownloadSVGImageTaskParams(String url, Integer width, Integer height, Integer color) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.color = color;
    }
}
