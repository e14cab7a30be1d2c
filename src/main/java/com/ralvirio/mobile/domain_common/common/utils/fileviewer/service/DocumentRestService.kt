/*
 * Declares Retrofit endpoints that return a Flow of Result<ResponseBody>; the aliased imports
 * stand for Retrofit's Body, GET, POST, Query and Url annotations.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.service

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
interface DocumentRestService {
    /**
     * The five annotated query parameters are appended to the fixed query string in the path.
     */
    @o_2("overviewApp/InViewPortfolioController?ServiceId=PDFSERVICE&WidgetId=99000999")
    fun getCheckImage(
        @t_2("acctKey") accountKey:String,
        @t_2("ppCd") ppCode:String,
        @t_2("strBranchCD") branchCd:String,
        @t_2("strChkNbr") checkNumber:String,
        @t_2("strTranDt") transactionDate:String,
        @a_2 body: GetCheckImageBody
    ): Flow<Result<ResponseBody>>

    @f_2
    fun getFileData(@y_2 url: String): Flow<Result<ResponseBody>>
}
