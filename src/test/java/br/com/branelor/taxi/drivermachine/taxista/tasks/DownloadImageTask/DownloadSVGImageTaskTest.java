/*
 * Runs the SVG download task against a local HTTP server that serves one 10 by 10 SVG, then checks
 * the drawable left in an ImageView: requested size and colour are applied, a missing width keeps
 * the SVG's own size, and a failing URL leaves no drawable. Each call to baixar starts and stops
 * its own server.
 */
package br.com.branelor.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DownloadSVGImageTaskTest {
    // 10 x 10, a shape that fills it and no fill of its own.
    private static final byte[] SVG = "<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10' viewBox='0 0 10 10'><rect width='10' height='10'/></svg>".getBytes();

    private Drawable baixar(String caminho, Integer width, Integer height, Integer color) throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/icone.svg", troca -> {
            troca.sendResponseHeaders(200, SVG.length);
            troca.getResponseBody().write(SVG);
            troca.close();
        });
        servidor.start();
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:" + servidor.getAddress().getPort() + caminho;
        // get() waits for the background work; idling the main looper afterwards runs anything the
        // task posted there before the drawable is read.
        new DownloadSVGImageTask(imageView.getContext(), imageView).execute(new DownloadSVGImageTaskParams(url, width, height, color)).get();
        servidor.stop(0);
        shadowOf(Looper.getMainLooper()).idle();
        return imageView.getDrawable();
    }

    // The colour's alpha byte is ignored, so the shape comes out opaque green.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mostraOSvgNoTamanhoENaCorPedidos() throws Exception {
        PictureDrawable drawable = (PictureDrawable) baixar("/icone.svg", 40, 20, 0x8000FF00);
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(20, drawable.getIntrinsicHeight());
        // Drawing into a bitmap under native graphics gives real pixels; (20, 10) is the middle of
        // the 40 by 20 image.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 20);
        drawable.draw(new Canvas(bitmap));
        assertEquals(Color.GREEN, bitmap.getPixel(20, 10));
    }

    @Test
    public void semLarguraMantemOTamanhoDoSvg() throws Exception {
        // Height 30 is given without a width, yet both sides stay at the SVG's 10.
        Drawable drawable = baixar("/icone.svg", null, 30, null);
        assertEquals(10, drawable.getIntrinsicWidth());
        assertEquals(10, drawable.getIntrinsicHeight());
    }

    @Test
    public void urlQueFalhaDeixaAImagemComoEstava() throws Exception {
        // Only /icone.svg has a handler, so this path gets 404 and the view keeps its initial null
        // drawable.
        assertNull(baixar("/nao-existe.svg", 10, 10, null));
    }
}
