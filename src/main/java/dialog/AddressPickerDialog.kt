/*
 * Builds its layout in code: a title over two equal-width single-choice lists, provinces on the
 * left and cities on the right, with the window pinned to the bottom of the screen. Construction
 * starts the province request. Its answer fills the left list and, when the passed province name
 * matches an entry, checks it and starts that province's city request. Tapping a province also
 * starts a city request, and only the answer for the most recently requested province id is shown.
 * Failed or non-success answers change nothing further.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import api.AccountApiService
import app.http.ApiClient
import app.http2.EntityCallback
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.wallet.AddressAreaEntity
import retrofit2.Call

/**
 * Bottom sheet to pick a province and one of its cities (lists from the backend,
 * AccountApiService.getProvinceList / getCityList). The current choice is marked. Picking a
 * city calls [onAddressSelected] with "province city" (the province alone when the city has the
 * province's name) and closes the sheet.
 */
class AddressPickerDialog(context: Context, private var province: String?, private var city: String?) :
    Dialog(context) {

    /**
     * Receives the joined text. When it is null, a city tap only closes the sheet.
     */
    var onAddressSelected: ((String?) -> Unit)? = null

    /**
     * Kept in the same order as the adapter strings, so a clicked list position indexes both.
     */
    private val provinces = ArrayList<AddressAreaEntity.AddressAreaData>()
    private val cities = ArrayList<AddressAreaEntity.AddressAreaData>()
    private val provinceAdapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, ArrayList())
    private val cityAdapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, ArrayList())
    private val provinceList = ListView(context)
    private val cityList = ListView(context)
    /**
     * Name of the province whose cities are shown. It is set by a province tap, or by the
     * preselection after the province list loads.
     */
    private var chosenProvince: String? = null
    /**
     * Id of the latest city request. Answers for any other id are dropped, so quick taps on
     * several provinces cannot end with an older province's cities on screen.
     */
    private var cityProvinceId: Int? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val title = TextView(context)
        title.text = "选择地区"
        title.gravity = Gravity.CENTER
        title.textSize = 16f
        title.setTextColor(Color.parseColor("#333333"))
        title.setPadding(0, 24, 0, 24)
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val lists = LinearLayout(context)
        lists.orientation = LinearLayout.HORIZONTAL
        provinceList.choiceMode = ListView.CHOICE_MODE_SINGLE
        cityList.choiceMode = ListView.CHOICE_MODE_SINGLE
        provinceList.adapter = provinceAdapter
        cityList.adapter = cityAdapter
        lists.addView(provinceList, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        lists.addView(cityList, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        // Half the screen height, for example 960 px on a 1920 px screen; the lists scroll within
        // it.
        val height = (context.resources.displayMetrics.heightPixels * 0.5f).toInt()
        root.addView(lists, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        setContentView(root)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The tapped row gets its checked mark from the list's single-choice mode, not from this
        // listener.
        provinceList.setOnItemClickListener { _, _, position, _ ->
            val item = provinces[position]
            chosenProvince = item.name
            loadCities(item.id)
        }
        cityList.setOnItemClickListener { _, _, position, _ ->
            val p = chosenProvince ?: ""
            val c = cities[position].name ?: ""
            province = p
            city = c
            // With no province chosen, p is empty. Example: p "Hebei" and c "Shijiazhuang" give
            // "Hebei Shijiazhuang". A city named "Beijing" under "Beijing", or an empty city name,
            // gives only the province.
            onAddressSelected?.invoke(if (c == p || c.isEmpty()) p else "$p $c")
            dismiss()
        }
        loadProvinces()
    }

    private fun loadProvinces() {
        ApiClient.getInstance().create(AccountApiService::class.java).getProvinceList()
            .enqueue(object : EntityCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
                override fun onSuc(response: BaseEntity<List<AddressAreaEntity.AddressAreaData>>?) {
                    provinces.clear()
                    response?.data?.let { provinces.addAll(it) }
                    provinceAdapter.clear()
                    // A null name shows as an empty row, so rows stay aligned with the provinces
                    // list.
                    provinceAdapter.addAll(provinces.map { it.name ?: "" })
                    // Matching is by exact name. With no match nothing is checked and the city
                    // list stays empty until a province is tapped.
                    val index = provinces.indexOfFirst { it.name == province }
                    if (index >= 0) {
                        provinceList.setItemChecked(index, true)
                        chosenProvince = provinces[index].name
                        loadCities(provinces[index].id)
                    }
                }

                override fun onOtherRet(response: BaseEntity<List<AddressAreaEntity.AddressAreaData>>?, ret: Int) {}

                override fun onFail(call: Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>?, t: Throwable?, code: Int) {}

                override fun onAfter() {}
            })
    }

    private fun loadCities(provinceId: Int) {
        // Recorded before the request so the check in onSuc compares against the newest call.
        // Clearing first leaves no old city rows to tap while the new list loads.
        cityProvinceId = provinceId
        cities.clear()
        cityAdapter.clear()
        cityList.clearChoices()
        ApiClient.getInstance().create(AccountApiService::class.java).getCityList(provinceId)
            .enqueue(object : EntityCallback<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>() {
                override fun onSuc(response: BaseEntity<List<AddressAreaEntity.AddressAreaData>>?) {
                    if (provinceId != cityProvinceId) return
                    cities.clear()
                    response?.data?.let { cities.addAll(it) }
                    cityAdapter.clear()
                    cityAdapter.addAll(cities.map { it.name ?: "" })
                    // Checks the city passed to the constructor, or the last one picked, by exact
                    // name; the earlier check was already cleared in loadCities.
                    val index = cities.indexOfFirst { it.name == city }
                    if (index >= 0) {
                        cityList.setItemChecked(index, true)
                    }
                }

                override fun onOtherRet(response: BaseEntity<List<AddressAreaEntity.AddressAreaData>>?, ret: Int) {}

                override fun onFail(call: Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>>?, t: Throwable?, code: Int) {}

                override fun onAfter() {}
            })
    }
}
