/*
 * Called with the posicion string of a pressed category row.
 */
package controles;

public interface CategoriesCallBack {
        void categoryPreseed(String output);
}
