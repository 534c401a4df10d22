/*
 * A fragment that takes a ride type id, a serializable payload and a rejeitarIgnoradas flag, binds
 * them to AceiteViewModel, and relays the view model's accept, reject and finish events to the
 * host's callbacks. The host must set its callbacks before the view is created, because
 * onCreateView may already call onFinishCallback. If the flag is set and a wait time is
 * configured, the accept button counts down once per second. When the count ends, the fragment
 * clears its payload, removes itself and reports finish.
 */
package br.com.branelor.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.branelor.taxi.drivermachine.R;
import br.com.branelor.taxi.drivermachine.databinding.AceiteFragmentBinding;
import br.com.branelor.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;
import br.com.branelor.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.branelor.taxi.drivermachine.util.CrashUtil;
import br.com.branelor.taxi.drivermachine.util.Util;

import java.io.Serializable;

public class AceiteFragment extends Fragment implements AceiteViewModel.OnFinishCallback, AceiteViewModel.OnAceitarCallback, AceiteViewModel.OnRejeitarCallback {

    /**
     * Bundle keys that newInstance writes and onCreateView reads back. The payload itself is
     * stored under Intent.EXTRA_INTENT.
     */
    public static final String INTENT_TIPO_CORRIDA = "br.com.branelor.drivermachine.tipo.corridas";
    public static final String INTENT_REJEITAR_IGNORADAS = "br.com.branelor.drivermachine.tipo.rejeitarignoradas";


    private Handler handler;
    /**
     * This field is static, so the wait time written in onActivityCreated is shared by every
     * instance of this fragment. It only seeds segundosRestantes.
     */
    private static Integer SEGUNDOS_RESTANTES = 10;
    /**
     * Guards the countdown chain. It is cleared when time runs out or the fragment is no longer
     * added, and that stops any further reposting.
     */
    private boolean contandoSegundosRestantes = false;
    private int segundosRestantes;
    private TipoCorridaEnum tipoCorrida;
    private boolean rejeitarIgnoradas;
    private Serializable serializableExtra;
    private AceiteViewModel mViewModel;
    private AceiteFragmentBinding binding;
    private OnAceitarCallback onAceitarCallback;
    private OnFinishCallback onFinishCallback;
    private OnRejeitarCallback onRejeitarCallback;

    public AceiteFragment() {
    }

    /**
     * Arguments go through a Bundle so they survive fragment recreation. tipoCorrida is a numeric
     * id that is later mapped by TipoCorridaEnum.getEnumFromID.
     */
    public static AceiteFragment newInstance(int tipoCorrida, Serializable serializableExtra, boolean rejeitarIgnoradas) {
        AceiteFragment fragment = new AceiteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas);
        bundle.putInt(INTENT_TIPO_CORRIDA, tipoCorrida);
        bundle.putSerializable(Intent.EXTRA_INTENT, serializableExtra);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        tipoCorrida = TipoCorridaEnum.getEnumFromID(getArguments().getInt(INTENT_TIPO_CORRIDA, 0));
        serializableExtra = getArguments().getSerializable(Intent.EXTRA_INTENT);
        rejeitarIgnoradas = getArguments().getBoolean(INTENT_REJEITAR_IGNORADAS, false);
        // Without a payload, the fragment removes itself and reports finish straight away.
        if (serializableExtra == null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            onFinishCallback.onFinish();
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.aceite_fragment, container, false);
        mViewModel = new ViewModelProvider(this).get(AceiteViewModel.class);
        binding.setViewmodel(mViewModel);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Ticks are posted to the main looper so that they can update the button. The handler is
        // created once and reused.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        mViewModel.updateData(getContext(), serializableExtra, tipoCorrida, rejeitarIgnoradas);

        mViewModel.carregarRota(getContext(), binding.rvRota);

        // Registering this fragment lets view-model events reach the host through the relay
        // methods below.
        mViewModel.setOnFinishCallback(this);
        mViewModel.setOnAceitarCallback(this);
        mViewModel.setOnRejeitarCallback(this);

        ConfiguracaoTaxistaSetupObj configuracaoTaxista = ConfiguracaoTaxistaSetupObj.carregar(getContext());
        // The countdown starts only when ignored offers are to be rejected. For example, a wait
        // time of 3 seeds segundosRestantes with 3.
        if (rejeitarIgnoradas && !Util.ehVazio(String.valueOf(configuracaoTaxista.getTempo_espera()))) {
            segundosRestantes = SEGUNDOS_RESTANTES = configuracaoTaxista.getTempo_espera();
            contandoSegundosRestantes = true;
            contarTempoAceite();
        }
    }

    // Ticks once per second; when the countdown runs out the fragment removes itself.
    private void contarTempoAceite() {
        if (contandoSegundosRestantes) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contandoSegundosRestantes && isAdded()) {
                        // The label shows the value before it is decremented. Starting from 3, the
                        // ticks show 3, 2, 1 and 0, and the tick that shows 0 leaves the counter
                        // at -1, so the count ends about four seconds after it starts.
                        binding.btnAceitar.setText(Util.getDynamicString(getContext(), R.string.aceitar_corrida_tempo, new Object[]{segundosRestantes--}));
                        contandoSegundosRestantes = segundosRestantes >= 0;

                        if (contandoSegundosRestantes) {
                            contarTempoAceite();
                        } else {
                            // Removing the fragment can throw IllegalStateException if the
                            // activity has already saved its state. The exception is logged
                            // instead of passed on.
                            try {
                                serializableExtra = null;
                                getActivity().getSupportFragmentManager().beginTransaction().remove(AceiteFragment.this).commit();
                                onFinishCallback.onFinish();
                            } catch (IllegalStateException e) {
                                CrashUtil.logException(e);
                            }
                        }
                    } else {
                        // A tick that arrives after the fragment has been detached ends the chain
                        // without posting again.
                        contandoSegundosRestantes = false;
                    }
                }
            }, 1000);
        }
    }

    /**
     * Accept and reject first remove this fragment and then pass the same arguments to the host's
     * callback.
     */
    @Override
    public void onAceitar(String local_id, boolean tipoCorrida, boolean rejeitarIgnoradas) {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onAceitarCallback.onAceitar(local_id, tipoCorrida, rejeitarIgnoradas);
    }

    /**
     * Finish is forwarded without removing the fragment, unlike accept and reject.
     */
    @Override
    public void onFinish() {
        onFinishCallback.onFinish();
    }

    @Override
    public void onRejeitar(String local_id) {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onRejeitarCallback.onRejeitar(local_id);
    }


    public void setOnAceitarCallback(OnAceitarCallback callback) {
        this.onAceitarCallback = callback;
    }

    public interface OnAceitarCallback {
        void onAceitar(String local_id, boolean tipoCorrida, boolean rejeitarIgnoradas);
    }

    public void setOnRejeitarCallback(OnRejeitarCallback callback) {
        onRejeitarCallback = callback;
    }

    public interface OnRejeitarCallback {
        void onRejeitar(String id_corrida_local);
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        onFinishCallback = callback;
    }

    public interface OnFinishCallback {
        void onFinish();
    }
}
