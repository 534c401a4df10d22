package br.com.branelor.taxi.drivermachine.obj;

import java.io.Serializable;

// A ride offer: its local id and the route stops, in order.
public class CorridaObj implements Serializable {
    public final String local_id;
    public final String[] paradas;

    public CorridaObj(String local_id, String... paradas) {
        this.local_id = local_id;
        this.paradas = paradas;
    }
}
