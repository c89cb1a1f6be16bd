/*
 * A divider drawer item that adds nothing to the library's DividerDrawerItem.
 */
package pl.wm.coreguide.libraries.drawer;

import com.mikepenz.materialdrawer.model.DividerDrawerItem;

public class CustomDividerDrawerItem extends DividerDrawerItem {
}
