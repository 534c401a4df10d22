package br.com.branelor.taxi.drivermachine.obj.enumerator;

// Ride types by id; AGENDADA is the scheduled ride.
public enum TipoCorridaEnum {
    NORMAL(0), AGENDADA(1);

    private final int id;

    TipoCorridaEnum(int id) {
        this.id = id;
    }

    public static TipoCorridaEnum getEnumFromID(int id) {
        for (TipoCorridaEnum tipo : values()) {
            if (tipo.id == id) {
                return tipo;
            }
        }
        return NORMAL;
    }
}
