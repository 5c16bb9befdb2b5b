/*
 * Class with no fields or methods; it holds no state.
 */
package cn.syviro.eightplates.userapp.db;

public class DishDBManager {
}
