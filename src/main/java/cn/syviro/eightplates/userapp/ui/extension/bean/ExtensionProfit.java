/*
 * Declares an empty type with no fields or methods.
 */
package cn.syviro.eightplates.userapp.ui.extension.bean;

public class ExtensionProfit {
}
