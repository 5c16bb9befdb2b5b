/*
 * Loads one company's schedule on the view model's coroutine scope and exposes it through a
 * read-only LiveData, so observers only ever see the latest successful response.
 */
package cn.syviro.eightplates.userapp.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.syviro.eightplates.library.BaseViewModel
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import cn.syviro.eightplates.userapp.ui.bean.CalendarResp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CalendarModel : BaseViewModel() {
    private val calendarList = MutableLiveData<CalendarResp>()

    fun getCalendarList(): LiveData<CalendarResp> = calendarList

    fun getCalendarList(companyId: Int) {
        viewModelScope.launch {
            try {
                calendarList.value = RetrofitServices.getUserAppRepository().companySchedule(companyId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends normally when the scope is
                // cleared; only other exceptions are swallowed.
                throw e
            } catch (e: Exception) {
                // On a failed request the last schedule is kept.
            }
        }
    }
}
