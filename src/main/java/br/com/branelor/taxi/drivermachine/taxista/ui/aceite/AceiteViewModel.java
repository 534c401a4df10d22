/*
 * Holds one ride offer with its type and reject flag, fills the route list from it, and turns
 * button presses into calls on callbacks its owner sets. updateData must run before carregarRota,
 * aceitar or rejeitar read the offer, and each setter before its matching action, since the
 * actions call their callback without a null check.
 */
package br.com.branelor.taxi.drivermachine.taxista.ui.aceite;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.branelor.taxi.drivermachine.obj.CorridaObj;
import br.com.branelor.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;

import java.io.Serializable;

public class AceiteViewModel extends ViewModel {
    private CorridaObj corrida;
    private TipoCorridaEnum tipoCorrida;
    private boolean rejeitarIgnoradas;
    private OnFinishCallback onFinishCallback;
    private OnAceitarCallback onAceitarCallback;
    private OnRejeitarCallback onRejeitarCallback;

    /**
     * The extra is cast to CorridaObj, so any other Serializable throws ClassCastException here;
     * null is kept as no offer.
     */
    public void updateData(Context context, Serializable serializableExtra, TipoCorridaEnum tipoCorrida, boolean rejeitarIgnoradas) {
        this.corrida = (CorridaObj) serializableExtra;
        this.tipoCorrida = tipoCorrida;
        this.rejeitarIgnoradas = rejeitarIgnoradas;
    }

    // One row per route stop, in order; none without an offer.
    public void carregarRota(Context context, RecyclerView rvRota) {
        // The adapter captures this array once, so a later updateData doesn't change the rows
        // already shown.
        String[] paradas = corrida == null ? new String[0] : corrida.paradas;
        rvRota.setLayoutManager(new LinearLayoutManager(context));
        rvRota.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare TextView made in the list's context, with no row layout.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(paradas[position]);
            }

            @Override
            public int getItemCount() {
                return paradas.length;
            }
        });
    }

    public void aceitar() {
        // Needs an offer; the type becomes true only for AGENDADA, so NORMAL gives false.
        onAceitarCallback.onAceitar(corrida.local_id, tipoCorrida == TipoCorridaEnum.AGENDADA, rejeitarIgnoradas);
    }

    public void rejeitar() {
        onRejeitarCallback.onRejeitar(corrida.local_id);
    }

    public void finish() {
        onFinishCallback.onFinish();
    }

    /**
     * Each setter replaces the previous callback, so only one listener per action is held.
     */
    public void setOnFinishCallback(OnFinishCallback callback) {
        onFinishCallback = callback;
    }

    public void setOnAceitarCallback(OnAceitarCallback callback) {
        onAceitarCallback = callback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback callback) {
        onRejeitarCallback = callback;
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnAceitarCallback {
        void onAceitar(String local_id, boolean tipoCorrida, boolean rejeitarIgnoradas);
    }

    public interface OnRejeitarCallback {
        void onRejeitar(String local_id);
    }
}
