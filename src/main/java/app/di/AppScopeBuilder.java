// Written from Hilt's use of the application component (ServiceComponentManager asks AppComponent's
// serviceComponentBuilder()): the builder of the service component, AppScope.
package app.di;

import android.app.Service;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class AppScopeBuilder implements ServiceComponentBuilder {
    public final AppComponent app;
    public Service service;

    public AppScopeBuilder(AppComponent app) {
        this.app = app;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new AppScope(app);
    }
}
