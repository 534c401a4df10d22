/*
 * Builds the accept fragment from the launching intent's extras and turns the driver's answer into
 * the activity result. Accept and reject both return the ride's local id under INTENT_LOCAL_ID,
 * with RESULT_OK or RESULT_CANCELED; close only finishes, leaving the default canceled result with
 * no data.
 */
package br.com.branelor.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

// Start activity: shows the offer and answers with the ride's local id.
public class AceiteActivity extends FragmentActivity implements AceiteFragment.OnAceitarCallback, AceiteFragment.OnRejeitarCallback, AceiteFragment.OnFinishCallback {

    public static final String INTENT_LOCAL_ID = "br.com.branelor.drivermachine.local_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            // A missing type extra becomes 0, a missing reject flag false, and a missing offer
            // null.
            AceiteFragment fragment = AceiteFragment.newInstance(i.getIntExtra(AceiteFragment.INTENT_TIPO_CORRIDA, 0),
                    i.getSerializableExtra(Intent.EXTRA_INTENT), i.getBooleanExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, false));
            // The fragment may call onFinish while it is being created, so the callbacks come first.
            fragment.setOnAceitarCallback(this);
            fragment.setOnRejeitarCallback(this);
            fragment.setOnFinishCallback(this);
            // android.R.id.content makes the fragment the activity's whole view; no layout of its
            // own is set.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onAceitar(String local_id, boolean tipoCorrida, boolean rejeitarIgnoradas) {
        setResult(RESULT_OK, new Intent().putExtra(INTENT_LOCAL_ID, local_id));
        finish();
    }

    @Override
    public void onRejeitar(String id_corrida_local) {
        setResult(RESULT_CANCELED, new Intent().putExtra(INTENT_LOCAL_ID, id_corrida_local));
        finish();
    }

    @Override
    public void onFinish() {
        finish();
    }
}
