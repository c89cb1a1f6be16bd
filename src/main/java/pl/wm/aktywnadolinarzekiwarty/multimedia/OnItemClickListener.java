/*
 * A callback that receives the clicked item, typed by T.
 */
package pl.wm.aktywnadolinarzekiwarty.multimedia;

public interface OnItemClickListener<T> {

    void onItemClick(T item);
}
