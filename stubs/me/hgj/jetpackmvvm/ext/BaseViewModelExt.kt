// Stand-in for the JetpackMvvm framework: runs a suspend API call in viewModelScope and hands its data
// or an AppException on, to callbacks or to a MutableLiveData that parseState reads.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.loge
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState

private suspend fun <T> call(block: suspend () -> BaseResponse<T>): T {
    val response = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Any failure becomes code -1 with its message here, whereas JetpackMvvm maps the
        // exception to a code by its type.
        throw AppException(-1, e.message ?: e.toString(), e)
    }
    if (!response.isSucces()) throw AppException(response.getResponseCode(), response.getResponseMsg())
    return response.getResponseData()
}

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {}
): Job = viewModelScope.launch {
    val data = try {
        call(block)
    } catch (e: AppException) {
        e.errorMsg.loge("request")
        error(e)
        return@launch
    }
    // success runs outside the catch here, so its exceptions escape, whereas JetpackMvvm passes
    // them to error.
    success(data)
}

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    resultState.value = try {
        ResultState.Success(call(block))
    } catch (e: AppException) {
        ResultState.Error(e)
    }
}

fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> showLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}
