// Stand-in for the JetpackMvvm framework: a failed request, from the server's answer or the exception.
package me.hgj.jetpackmvvm.network

class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause)
