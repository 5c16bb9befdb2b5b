/*
 * Carries a range flag, false unless set, and a text message.
 */
package cn.syviro.eightplates.userapp.ui.ludish.resp

class ShopRange {

    var withInRange:Boolean=false

    var msg:String=""

}
