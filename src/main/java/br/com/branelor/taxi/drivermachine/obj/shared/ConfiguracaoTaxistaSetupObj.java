/*
 * Reads the driver's wait time from a private preferences file on each carregar call; nothing here
 * writes it.
 */
package br.com.branelor.taxi.drivermachine.obj.shared;

import android.content.Context;
import android.content.SharedPreferences;

// The driver's setup, saved in SharedPreferences.
public class ConfiguracaoTaxistaSetupObj {
    private Integer tempo_espera;

    public static ConfiguracaoTaxistaSetupObj carregar(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ConfiguracaoTaxistaSetupObj", Context.MODE_PRIVATE);
        ConfiguracaoTaxistaSetupObj obj = new ConfiguracaoTaxistaSetupObj();
        // Null when the key was never stored, so no setting differs from a stored 0.
        obj.tempo_espera = prefs.contains("tempo_espera") ? prefs.getInt("tempo_espera", 0) : null;
        return obj;
    }

    public Integer getTempo_espera() {
        return tempo_espera;
    }
}
