/*
 * Forwards a menu click to a reflected method on target, passing the item; target and method must
 * be set before the first click.
 */
package app.menu;

import android.view.MenuItem;

import java.lang.reflect.Method;

import logging.PreconditionLogger;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] paramTypes = {MenuItem.class};
    public Object target;
    public Method method;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Object target = this.target;
        Method method = this.method;
        try {
            if(method.getReturnType() == boolean.class) {
                // A null Boolean return fails unboxing, and that, like any invoke failure or a
                // null method, is logged and reported as not handled.
                return (Boolean) method.invoke(target, item);
            } else {
                method.invoke(target, item);
                return true;
            }
        } catch(Exception e) {
            PreconditionLogger.log(e);
            return false;
        }
    }
}
