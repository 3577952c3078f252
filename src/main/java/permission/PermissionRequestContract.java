/*
 * Adapts the AndroidX permission request protocol into three result contracts chosen by
 * contractType: 0 asks for an array of permissions and reports per-permission grants, 1 asks for
 * one permission and reports a Boolean, and 2 or any other value forwards a caller's Intent and
 * returns its ActivityResult. createIntent builds the launch Intent, getSynchronousResult lets the
 * caller skip the launch when every permission is already held, and parseResult decodes the reply.
 */
package permission;

import android.content.Intent;

import kotlin.Pair;

import ca.a0_2;
import ca.k_2;
import ca.m_2;
import ca.v_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import ru.valvitro.recorder.MainActivity;

import androidx.activity.result.contract.ActivityResultContract;

public final class PermissionRequestContract extends ActivityResultContract {
    /**
     * Selects the mode for all three methods; values other than 0 and 1 behave like 2.
     */
    public final int contractType;

    public PermissionRequestContract(int contractType) {
        super();
        this.contractType = contractType;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        switch (contractType) {
            case 0:
                // -1 is Activity.RESULT_OK; a cancelled or empty reply yields v_2.l instead of
                // per-permission results.
                if (resultCode == -1 && intent != null) {
                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults != null && permissions != null) {
                        ArrayList grantedStates = new ArrayList(grantResults.length);
                        int i = 0;
                        int len = grantResults.length;

                        while (i < len) {
                            int grant = grantResults[i];
                            // 0 is PackageManager.PERMISSION_GRANTED, so any other code is
                            // recorded as false.
                            boolean isGranted = grant == 0;
                            grantedStates.add(Boolean.valueOf(isGranted));
                            i++;
                        }

                        ArrayList permissionsList = k_2.m0(permissions);
                        Iterator permIter = permissionsList.iterator();
                        Iterator grantIter = grantedStates.iterator();
                        ArrayList pairs = new ArrayList(Math.min(m_2.T(permissionsList, 10), m_2.T(grantedStates, 10)));
                        // Zips names and grants pairwise, stopping at the shorter list; for [A, B]
                        // with grants [0, -1] the pairs are (A, true) and (B, false).
                        while (permIter.hasNext() && grantIter.hasNext()) {
                            Object perm = permIter.next();
                            Object granted = grantIter.next();
                            pairs.add(new Pair(perm, granted));
                        }

                        return a0_2.E0(pairs);
                    } else {
                        return v_2.l;
                    }
                } else {
                    return v_2.l;
                }
            case 1:
                boolean hasPermission = false;
                // The permission counts as granted when any returned code is 0; a missing or empty
                // array, a null Intent or a non-OK result gives false.
                if (intent != null && resultCode == -1) {
                    int[] ints = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (ints != null) {
                        int len = ints.length;
                        int i = 0;

                        while (i < len) {
                            int anInt = ints[i];
                            if (anInt == 0) {
                                hasPermission = true;
                                break;
                            }
                            i++;
                        }
                    }

                    return hasPermission;
                } else {
                    return Boolean.FALSE;
                }
            case 2:
            default:
                return new androidx.activity.result.ActivityResult(resultCode, intent);
        }
    }

    @Override
    public final android.content.Intent createIntent(android.content.Context activity, Object input) {
        switch (contractType) {
            case 0:
                String[] permissions = (String[]) input;
                // getClass forces a NullPointerException on null input before the Intent is built.
                permissions.getClass();

                Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS");
                intent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
                intent.getClass();
                return intent;
            case 1:
                String permission = (String) input;
                permission.getClass();

                // The single permission goes into a one-element array so the same
                // REQUEST_PERMISSIONS extra carries it.
                String[] permArray = new String[]{permission};
                permArray[0].getClass();

                Intent requestIntent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS");
                requestIntent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permArray);
                requestIntent.getClass();
                return requestIntent;
            case 2:
            default:
                Intent inputIntent = (Intent) input;
                inputIntent.getClass();
                // The caller's Intent is launched unchanged.
                return inputIntent;
        }
    }

    @Override
    public SynchronousResult getSynchronousResult(android.content.Context activity, Object input) {
        switch (contractType) {
            case 0:
                String[] permissions = (String[]) input;
                permissions.getClass();
                // An empty request is answered at once with v_2.l, so nothing is launched.
                if (permissions.length == 0) {
                    return new SynchronousResult(v_2.l);
                } else {
                    boolean anyDenied = false;
                    String[] preCheck = permissions;
                    int i = 0;
                    int len = permissions.length;

                    while (i < len) {
                        String perm = preCheck[i];
                        int status = a.a_2.E(activity, perm);
                        // A status other than 0 from a.a_2.E counts as not held and stops the scan
                        // at the first such permission.
                        if (status != 0) {
                            anyDenied = true;
                            break;
                        }
                        i++;
                    }

                    // All permissions are already granted, so the result is known without a request.
                    if (!anyDenied) {
                        int capacity = a0_2.A0(permissions.length);
                        // The capacity from a0_2.A0 is raised to at least 16.
                        int initialCapacity = capacity < 16 ? 16 : capacity;
                        LinkedHashMap result = new LinkedHashMap(initialCapacity);
                        String[] grantedPermissions = permissions;
                        i = 0;
                        len = permissions.length;

                        while (i < len) {
                            String perm = grantedPermissions[i];
                            // The map keeps input order, and a repeated permission appears once.
                            result.put(perm, Boolean.TRUE);
                            i++;
                        }

                        return new SynchronousResult(result);
                    } else {
                        // Null tells the caller to launch the request and wait for parseResult.
                        return null;
                    }
                }
            case 1:
                String permission = (String) input;
                permission.getClass();
                int grantStatus = a.a_2.E(activity, permission);
                // Only a status of 0 is answered synchronously with true; otherwise null sends the
                // request.
                if (grantStatus == 0) {
                    return new SynchronousResult(Boolean.TRUE);
                } else {
                    return null;
                }
            default:
                // Other modes defer to the base contract.
                return super.getSynchronousResult(activity, input);
        }
    }
}
