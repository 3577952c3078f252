// Hand-on: R8's name of Hilt's entry point HiltViewModelFactory.ViewModelFactoriesEntryPoint (ProviderSlots, the
// ViewModelC: getHiltViewModelMap()).
package v9;

public interface d_2 extends dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
