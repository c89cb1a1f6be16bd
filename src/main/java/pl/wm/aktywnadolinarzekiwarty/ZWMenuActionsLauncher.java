/*
 * The three menu actions a screen host must run: apps list, home, or a list by id.
 */
package pl.wm.aktywnadolinarzekiwarty;

import pl.wm.mobilneapi.dao.MenuAction;

public interface ZWMenuActionsLauncher {

    void showAppsList(MenuAction menu);

    void onShowHome();

    void onShowList(long listId);
}
