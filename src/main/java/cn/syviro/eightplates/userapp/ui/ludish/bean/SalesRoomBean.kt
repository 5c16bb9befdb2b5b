/*
 * Declares a class with no fields or methods.
 */
package cn.syviro.eightplates.userapp.ui.ludish.bean

class SalesRoomBean{

}
