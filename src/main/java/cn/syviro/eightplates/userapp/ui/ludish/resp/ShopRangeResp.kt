/*
 * Wraps a ShopRange payload in the shared BaseResp response type.
 */
package cn.syviro.eightplates.userapp.ui.ludish.resp

import cn.syviro.eightplates.library.BaseResp

data class ShopRangeResp (var data:ShopRange): BaseResp()
