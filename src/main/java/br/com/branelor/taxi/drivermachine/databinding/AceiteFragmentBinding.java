/*
 * Looks up the accept screen's route list and three buttons once, by id, in the inflated layout,
 * and routes each button's click to one view model action: accept, reject or close.
 */
package br.com.branelor.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.branelor.taxi.drivermachine.R;
import br.com.branelor.taxi.drivermachine.taxista.ui.aceite.AceiteViewModel;

// Binding of layout aceite_fragment, as data binding would generate it.
public class AceiteFragmentBinding extends ViewDataBinding {
    public final RecyclerView rvRota;
    public final Button btnAceitar;
    public final Button btnRejeitar;
    public final Button btnFechar;

    public AceiteFragmentBinding(View root) {
        super(root);
        rvRota = root.findViewById(R.id.rvRota);
        btnAceitar = root.findViewById(R.id.btnAceitar);
        btnRejeitar = root.findViewById(R.id.btnRejeitar);
        btnFechar = root.findViewById(R.id.btnFechar);
    }

    /**
     * Each call replaces the buttons' earlier listeners; a click goes straight to the view model,
     * so its callbacks must be set before the buttons can be pressed.
     */
    public void setViewmodel(AceiteViewModel viewmodel) {
        btnAceitar.setOnClickListener(v -> viewmodel.aceitar());
        btnRejeitar.setOnClickListener(v -> viewmodel.rejeitar());
        btnFechar.setOnClickListener(v -> viewmodel.finish());
    }
}
