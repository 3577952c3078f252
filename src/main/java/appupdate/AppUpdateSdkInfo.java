/*
 * Supplies SDK metadata under the name sdkInfo: a map of sdkName, sdkVersion and the caller's
 * sdkType, built once in the constructor and returned by l.
 */
package appupdate;

import ba.Pair;

import ca.a0_2;

import java.util.Map;

import yb.d_2;

public final class AppUpdateSdkInfo extends d_2 {
    public final Object sdkInfo;

    public AppUpdateSdkInfo(final String sdkType) {
        this.sdkInfo = a0_2.B0(new Pair("sdkName", "ru.rustore.sdk:appupdate"),
                new Pair("sdkVersion", "10.5.1"),
                new Pair("sdkType", sdkType));

    }

    @Override
    public final Map l() {

        // The field is typed Object, so each call casts it back to Map.
        return (Map) sdkInfo;
    }

    @Override
    public final String m() {
        return "sdkInfo";
    }
}
