/*
 * Shows a searchable list of country calling codes loaded from the phone_code.json asset and
 * returns the tapped code to the calling activity. The full list is parsed once on an IO thread
 * into countries, which every search filters afresh. CountryAdapter reads the live search text
 * while binding rows to decide whether to draw letter headers. Tapping a row sets RESULT_OK with
 * the code under getExtraCodeKey() and finishes.
 */
package com.quadabex.drift.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.mlh.slplp.R
import app.databinding.ChooseCountryBinding
import app.databinding.ItemCountryCodeBinding
import com.quadabex.drift.model.CountryCode
import app.config.BaseActivity
import app.ext.BindingQuickAdapter
import app.ext.UiUtils
import app.ext.gone
import app.ext.launchWithErrorHandling
import app.ext.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.JsonUtil
import app.widget.ListDividerDecoration
import java.util.Locale

class ChooseCountryActivity : BaseActivity(R.layout.activity_choose_country) {
    private val binding by viewBinding(ChooseCountryBinding::bind)
    private val countryAdapter = CountryAdapter()
    /**
     * Holds the unfiltered parsed list, so each keystroke filters from the full set rather than
     * from what the adapter currently shows.
     */
    private var countries: List<CountryCode> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "选择分区号"
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration(
                1,
                ContextCompat.getColor(this, R.color.divider),
                UiUtils.dpToPx(15)
            )
        )
        binding.recyclerView.adapter = countryAdapter
        //搜索
        binding.textSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Surrounding whitespace is ignored, so a search box holding only spaces restores
                // the full list.
                val key = s!!.trim()
                if (key.isEmpty()) {
                    countryAdapter.setList(countries)
                } else {
                    // Names match case-insensitively anywhere, while codes must match as a prefix:
                    // key "86" matches code "86" or "862" but not "186". Entries whose py is
                    // "common" never appear in search results.
                    val list = countries.filter {
                        (it.name.contains(key, true) || it.code.startsWith(key)) &&
                                it.py != "common"
                    }
                    countryAdapter.setList(list)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        //读取本地国家代码
        launchWithErrorHandling({
            // Reading and parsing run off the main thread; setList below runs after withContext
            // returns, back on the launching context.
            countries = withContext(Dispatchers.IO) {
                val jsonText = assets.open("phone_code.json").bufferedReader().use { it.readText() }
                JsonUtil.gson.fromJson<List<CountryCode>>(jsonText, object : TypeToken<List<CountryCode>>() {}.type)
            }
            countryAdapter.setList(countries)
        })
    }

    inner class CountryAdapter :
        BindingQuickAdapter<CountryCode, ItemCountryCodeBinding>(R.layout.item_country_code) {
        override fun convertBinding(
            binding: ItemCountryCodeBinding,
            holder: BaseViewHolder,
            countryCode: CountryCode
        ) {
            // Reads the search field directly, so headers are hidden whenever a filter is active.
            val key = this@ChooseCountryActivity.binding.textSearch.text.toString().trim()
            binding.nameText.text = countryCode.name
            binding.codeText.text = "+${countryCode.code}"
            if (key.isNotEmpty()) {
                binding.py.gone()
            } else {
                // The first row always shows a header: a fixed label for "common" entries,
                // otherwise the uppercased first character of py.
                if (holder.adapterPosition == 0) {
                    binding.py.show()
                    if (countryCode.py == "common") {
                        binding.py.text = "常用"
                    } else {
                        binding.py.text = countryCode.py!!.substring(0, 1).uppercase(Locale.getDefault())
                    }
                } else {
                    // A header appears only when py's first character differs from the previous
                    // row's. Adjacent rows sharing a first character therefore share one header,
                    // following the order in phone_code.json.
                    val lastCountry = getItem(holder.adapterPosition - 1)
                    if (countryCode.py?.get(0) != lastCountry.py?.get(0)) {
                        binding.py.show()
                        binding.py.text = countryCode.py!!.substring(0, 1).uppercase(Locale.getDefault())
                    } else {
                        binding.py.gone()
                    }
                }
            }
            binding.countryLayout.setOnClickListener {
                val intent = Intent().putExtra(getExtraCodeKey(), countryCode.code)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    companion object {
        /**
         * Callers read the returned code from the result Intent under this key.
         */
        private val extraCodeKey = "extra_code"

        fun getExtraCodeKey(): String {
            return extraCodeKey
        }
    }
}
