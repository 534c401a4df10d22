/*
 * Starts AceiteActivity under Robolectric with an intent carrying a three-stop offer with local id
 * 42, or no offer, plus type 1 and the reject flag. It then checks the route rows, the result each
 * button returns, finishing without an offer, and the accept countdown driven by the stored wait
 * time. Time moves only when a test idles the main looper.
 */
package br.com.branelor.taxi.drivermachine.taxista.ui.aceite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.branelor.taxi.drivermachine.R;
import br.com.branelor.taxi.drivermachine.obj.CorridaObj;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AceiteActivityTest {
    private static final String[] PARADAS = {"Rua A, 1", "Rua B, 2", "Rua C, 3"};
    private final Context context = RuntimeEnvironment.getApplication();

    private AceiteActivity iniciar(boolean comOferta, boolean rejeitarIgnoradas) {
        // Type 1 is AGENDADA in TipoCorridaEnum; with comOferta false the offer extra is null.
        Intent intent = new Intent(context, AceiteActivity.class).putExtra(Intent.EXTRA_INTENT, comOferta ? new CorridaObj("42", PARADAS) : null)
                .putExtra(AceiteFragment.INTENT_TIPO_CORRIDA, 1).putExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas);
        // setup() takes the activity through create, start, resume and visible, so the fragment's
        // views exist before lookups.
        return Robolectric.buildActivity(AceiteActivity.class, intent).setup().get();
    }

    /**
     * Always starts with an offer and no reject flag, and fails unless the click finishes the
     * activity.
     */
    private ShadowActivity tocar(int id) {
        AceiteActivity activity = iniciar(true, false);
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    private void assertResultado(int id, int resultCode) {
        ShadowActivity activity = tocar(id);
        assertEquals(resultCode, activity.getResultCode());
        assertEquals("42", activity.getResultIntent().getStringExtra(AceiteActivity.INTENT_LOCAL_ID));
    }

    @Test
    public void mostraAsParadasDaRotaEmOrdem() {
        RecyclerView rvRota = iniciar(true, false).findViewById(R.id.rvRota);
        assertEquals(PARADAS.length, rvRota.getChildCount());
        for (int i = 0; i < PARADAS.length; i++) {
            assertEquals(PARADAS[i], ((TextView) rvRota.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void aceitarDevolveOkComOIdLocal() {
        assertResultado(R.id.btnAceitar, Activity.RESULT_OK);
    }

    @Test
    public void rejeitarDevolveCanceladoComOIdLocal() {
        assertResultado(R.id.btnRejeitar, Activity.RESULT_CANCELED);
    }

    @Test
    public void fecharTerminaAActivity() {
        tocar(R.id.btnFechar);
    }

    @Test
    public void semOfertaTerminaSemErro() {
        assertTrue(iniciar(false, false).isFinishing());
    }

    @Test
    public void contagemDoAceiteTerminaAoAcabarOTempo() {
        // commit writes synchronously, so the 3-second wait is stored, in the file and key
        // carregar reads, before the activity starts.
        context.getSharedPreferences("ConfiguracaoTaxistaSetupObj", Context.MODE_PRIVATE).edit().putInt("tempo_espera", 3).commit();
        AceiteActivity activity = iniciar(true, true);
        TextView btnAceitar = activity.findViewById(R.id.btnAceitar);
        // Ticks 1 s at a time: after 1, 2, 3 and 4 seconds the label shows 3, 2, 1 and 0, and only
        // after the tick that shows 0 is the activity finishing.
        for (int segundos = 3; segundos >= 0; segundos--) {
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(context.getString(R.string.aceitar_corrida_tempo, segundos), btnAceitar.getText().toString());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void semTempoDeEsperaNaoHaContagem() {
        // Robolectric gives each test fresh preferences, so tempo_espera is absent here and five
        // idle seconds bring no finish.
        AceiteActivity activity = iniciar(true, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.isFinishing());
    }
}
