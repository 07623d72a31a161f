/*
 * Caches the fetched SKU configuration as JSON, with its fetch time, in account preferences; on
 * any failure or null data the stored cache is left as it was.
 */
package account.task

import com.google.gson.Gson
import account.task.AccountManager
import com.braronor.deviceinfo.pro.account.Sku
import account.api.ApiServiceHolder

class SkuConfigFetcher {
    suspend operator fun invoke() {
        // A thrown call or a failed result both end the fetch silently
        val apiResult = kotlin.runCatching {
            ApiServiceHolder.query()
        }.getOrNull()?.getOrNull() ?: return

        val data = (apiResult.data as Sku?) ?: return

        val json = Gson().toJson(data)

        // One editor writes the JSON and its fetch time together.
        val editor = AccountManager.accountPref.edit()
        editor.putString("key_cn_sku_config", json)
        editor.putLong("key_cn_sku_config_fetch_time", System.currentTimeMillis())
        editor.apply()
    }

}
