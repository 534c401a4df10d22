/*
 * Downloads an SVG from a URL on a background thread and shows it in an ImageView. doInBackground
 * parses the stream and keeps the parameter array in a field. onPostExecute reads that array on
 * the UI thread to resize and tint the image before rendering it into a PictureDrawable.
 */
package br.com.branelor.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;
import java.net.URL;

public class DownloadSVGImageTask extends AsyncTask<DownloadSVGImageTaskParams, Void, SVG> {
    ImageView bmImage;
    Context ctx;
    DownloadSVGImageTaskParams[] params;

    public DownloadSVGImageTask(Context ctx, ImageView bmImage) {
        this.ctx = ctx;
        this.bmImage = bmImage;
    }

    /**
     * Only params[0] is read. Any failure to open or parse is logged and returns null, which
     * onPostExecute treats as nothing to show and leaves the ImageView unchanged.
     */
    protected SVG doInBackground(DownloadSVGImageTaskParams... params) {
        this.params = params;
        String urlDisplay = params[0].url;
        SVG mIcon = null;
        try {
            InputStream in = new URL(urlDisplay).openStream();
            mIcon = SVG.getFromInputStream(in);
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return mIcon;
    }

    protected void onPostExecute(SVG result) {
        if (result != null) {
            // The size override applies only when width and height are both set. If either is
            // null, the document keeps its own size.
            if (this.params[0].width != null && this.params[0].height != null) {
                result.setDocumentWidth(this.params[0].width);
                result.setDocumentHeight(this.params[0].height);
            }
            RenderOptions renderOptions = RenderOptions.create();
            if (this.params[0].color != null) {
                // The alpha byte is dropped before formatting. For example, 0xFF1A2B3C becomes the
                // rule "svg { fill: #1A2B3C; }".
                renderOptions = renderOptions.css("svg { fill: #" + String.format("%06X", this.params[0].color & 0xFFFFFF) + "; }");
            }
            PictureDrawable picture = new PictureDrawable(result.renderToPicture((int) result.getDocumentWidth(), (int) result.getDocumentHeight(), renderOptions));
            this.bmImage.setImageDrawable(picture);
        }
    }
}
