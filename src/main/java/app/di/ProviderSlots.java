package app.di;

/**
 * Thirteen slots, slot0 to slot12. This is the same count as the ids ServiceProvider.get handles,
 * so a new id needs a new slot.
 */
public final class ProviderSlots implements v9.d_2, y9.a_2 {
    public ServiceProvider slot0;
    public ServiceProvider slot1;
    public ServiceProvider slot2;
    public ServiceProvider slot3;
    public ServiceProvider slot4;
    public ServiceProvider slot5;
    public ServiceProvider slot6;
    public ServiceProvider slot7;
    public ServiceProvider slot8;
    public ServiceProvider slot9;
    public ServiceProvider slot10;
    public ServiceProvider slot11;
    public ServiceProvider slot12;
}
