/*
 * Gives Hilt the providers of the thirteen view models. The public slot fields are assigned
 * outside this class. getHiltViewModelMap pairs slot i with FlagsComponent.VIEW_MODELS[i] in an
 * insertion-ordered map and hands it to Dagger's LazyClassKeyMap, which is keyed by class name. No
 * view model uses assisted injection, so the assisted map is empty.
 */
package app.di;

public final class ProviderSlots implements v9.d_2, y9.a_2, dagger.hilt.android.components.ViewModelComponent {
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

    /**
     * Hilt's ViewModelFactoriesEntryPoint: each view model's provider by its class, the same keys and order as
     * FlagsComponent.a() (ServiceProvider's ids 0 to 12).
     */
    @Override
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.LinkedHashMap<>();
        // Slot i must hold the provider built with ServiceProvider id i, or a class name would map
        // to the wrong view model.
        ServiceProvider[] slots = {slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, slot10, slot11, slot12};
        for (int i = 0; i < slots.length; i++) {
            map.put(FlagsComponent.VIEW_MODELS[i], (javax.inject.Provider) slots[i]);
        }
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
