/*
 * Shows a bottom-sheet dialog for choosing friend-matching filters from a base option list and a
 * VIP-only list, and passes the chosen options back as a list and a JSON string. The constructor
 * parses earlier choices, marks the matching options as enabled and copies them into
 * selectedOptions before any view exists. Then it builds two MeetFilterAdapter lists that share
 * one callback set and starts location lookup. Location flows from permission check to device
 * location, then to area matching, IP lookup or "no limit", and finally into updateRegion and both
 * adapters. Reset and Complete act on the shared selectedOptions, noLimitPositions and resetFlag
 * state.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.brivatix.forum.wedgit.adapter.MeetFilterAdapter
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.IpCountryEntity
import com.cyrofen.base.entity.LocationResultEntity
import com.cyrofen.base.entity.my.MakeFriendsData
import com.cyrofen.base.listener.NormalResultCallback
import com.cyrofen.base.map.LocationListener
import com.cyrofen.base.util.RecyclerViewHelper
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.StringUtils
import config.AppConfig
import app.http2.EntityCallback
import location.LocationHelper
import app.http.ApiClient
import app.forum.support.PermissionHelper
import retrofit2.Call

/**
 * loginvip decides whether the VIP list or the open-VIP prompt is shown. initSelected, when not
 * null, must be a JSON array of OptionsEntity objects. resultListeners receives the final option
 * list and its JSON, or an empty string after a reset.
 */
class MeetFilterDialog(
    private val context: Context,
    loginvip: Int,
    base_options: List<MakeFriendsData.ListOptionsEntity>,
    vip_options: List<MakeFriendsData.ListOptionsEntity>?,
    initSelected: String?,
    private val resultListeners: (List<MakeFriendsData.OptionsEntity>, String) -> Unit,
) : Dialog(context, R.style.MeetFilterDialogTheme), View.OnClickListener {
    /**
     * The location TextView handed over by whichever adapter was last clicked. Until then it is
     * null, so region updates change only adapter state, not this view.
     */
    private var locationText: TextView? = null
    private lateinit var baseRv: RecyclerView
    private lateinit var vipRv: RecyclerView
    private lateinit var openVipLayout: LinearLayout
    private lateinit var resetButton: TextView
    private lateinit var completeButton: TextView
    private lateinit var baseAdapter: MeetFilterAdapter
    private lateinit var vipAdapter: MeetFilterAdapter
    /**
     * Set by Reset and cleared by any later option pick and after every submit. When set,
     * submitSelection skips building JSON and reports an empty string.
     */
    private var resetFlag = false
    /**
     * Synthetic "habitation" entry holding the chosen place. It is put at the front of the result
     * only on submit, and only when it is not a "no limit" value.
     */
    private val habitationOption = MakeFriendsData.OptionsEntity()
    /**
     * One entry per option group, keyed by name. A new pick for a group replaces the old one at
     * the same index.
     */
    private val selectedOptions = mutableListOf<MakeFriendsData.OptionsEntity>()


    /**
     * Indices into selectedOptions whose chosen option is the "no limit" text. They must stay in
     * step with that list, because submit reads them by index.
     */
    private var noLimitPositions = mutableListOf<Int>()
    private lateinit var rootView: View
    /**
     * Group name to chosen val, taken from initSelected. restoreOptions uses it to re-enable
     * earlier picks, and Reset clears it.
     */
    private val selectedValues = mutableMapOf<String, String>()

    private var vipLevel : Int = loginvip
    private val baseOptions : List<MakeFriendsData.ListOptionsEntity>? = base_options
    private val vipOptions : List<MakeFriendsData.ListOptionsEntity>? = vip_options


    /**
     * Both start as the localized "no limit" text and are replaced by location results.
     */
    private var defaultProvince: String = context.getString(R.string.nolimit)
    private var defaultCity: String = context.getString(R.string.nolimit)

    /**
     * Runs after all property initializers above, so selectedValues, selectedOptions and the
     * defaults already exist here.
     */
    init {
        if (initSelected != null) {
            // Each element is serialized again and parsed into OptionsEntity, so only its name and
            // val are kept. A later duplicate name overwrites an earlier one.
            JSON.parseArray(initSelected).let { array ->
                for (i in 0 until array.size) {
                    JSON.parseObject(
                        array.getJSONObject(i).toJSONString(),
                        MakeFriendsData.OptionsEntity::class.java
                    ).let {
                        val name = it.name
                        val value = it.`val`
                        selectedValues[name] = value
                    }
                }
            }
        }
        // Restoring comes before setupViews so the adapters receive options whose enable flags are
        // already set.
        restoreSelections()
        setupViews()
    }

    private fun setupViews() {
        // Inflated with no parent, so layoutParams stays null until setContentView attaches the
        // view. The cast below depends on that order.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_meet_filter, null,false)
        setContentView(rootView)
        rootView.layoutParams = (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = context.resources.displayMetrics.widthPixels
        }
        window?.setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(false)

        baseRv = rootView.findViewById<RecyclerView>(R.id.rv_base_meet_filter)
        vipRv = rootView.findViewById<RecyclerView>(R.id.rv_vip_meet_filter)
        openVipLayout = rootView.findViewById<LinearLayout>(R.id.rll_openvip_meet_filter)
        resetButton = rootView.findViewById<TextView>(R.id.tv_reset_meet_filter)
        completeButton = rootView.findViewById<TextView>(R.id.tv_complete_meet_filter)

        // Must follow the findViewById calls above, because it touches the lateinit views.
        updateVipVisibility()
        baseRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Both adapters get identical listeners, so picks from either list land in the same
        // selectedOptions and habitationOption.
        baseAdapter = MeetFilterAdapter(
            context,
            defaultProvince,
            defaultCity,
            object : MeetFilterAdapter.FilterListener {
                // Stores the address as both text and val, which submitSelection later checks
                // against the "no limit" prefix.
                override fun onAddressSelected(addr: String) {
                    habitationOption.text = addr
                    habitationOption.`val` = addr
                }

                override fun onOptionSelected(bean: MakeFriendsData.OptionsEntity?) {
                    addSelectedOption(bean)
                }

                override fun onLocationTextClicked(tv: TextView) {
                    locationText = tv
                    requestLocationPermissionAction()
                }
            })
        baseRv.adapter = baseAdapter
        vipRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vipAdapter = MeetFilterAdapter(
            context,
            defaultProvince,
            defaultCity,
            object : MeetFilterAdapter.FilterListener {
                override fun onAddressSelected(addr: String) {
                    habitationOption.text = addr
                    habitationOption.`val` = addr
                }

                override fun onOptionSelected(bean: MakeFriendsData.OptionsEntity?) {
                    addSelectedOption(bean)
                }

                override fun onLocationTextClicked(tv: TextView) {
                    locationText = tv
                    requestLocationPermissionAction()
                }
            })
        vipRv.adapter = vipAdapter

        openVipLayout.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        completeButton.setOnClickListener(this)
        // Runs last because it needs both adapters. It also starts a location permission check
        // every time the dialog is built.
        bindFilterData()
    }

    /**
     * Asks the server for the country of the caller's IP and matches it against the area list.
     * Failure, a non-success ret, empty data or no match all fall back to updateRegion(null,
     * null), which shows "no limit".
     */
    fun locateByIp() {
        ApiClient.getInstance().create(UserService::class.java).myIpCountry.enqueue(object :
            EntityCallback<BaseEntity<IpCountryEntity>>() {
            override fun onAfter() {
            }

            override fun onFail(call: Call<BaseEntity<IpCountryEntity>>, t: Throwable, httpCode: Int) {
                updateRegion(null, null)
            }

            override fun onOtherRet(response: BaseEntity<IpCountryEntity>, ret: Int) {
                updateRegion(null, null)
            }

            override fun onSuc(response: BaseEntity<IpCountryEntity>) {
                val entity = response.data
                if (entity == null) {
                    updateRegion(null, null)
                    return
                }
                val areaCode = entity.area_code
                // Uses country_name first and falls back to the ip_info country when country_name
                // is null.
                val countryName = entity.country_name ?: entity.ip_info?.country
                val h = matchArea(areaCode, countryName, "IP")
                if (h != null) {
                    updateRegion(h.region.name, h.country.name)
                } else {
                    updateRegion(null, null)
                }
            }
        })
    }

    /**
     * Match order: GPS country against the area list, then IP lookup if the list was already
     * loaded. Otherwise it loads the list, retries the GPS match and only then falls back to IP. A
     * failed list load ends in "no limit".
     */
    fun handleGpsLocation(location: LocationResultEntity) {
        val h = matchArea(location.countryCode, location.country, "GPS")
        if (h != null) {
            updateRegion(h.region.name, h.country.name)
            return
        }
        val helper = RecyclerViewHelper.getInstance()
        if (helper.isAreaListLoaded()) {
            locateByIp()
        } else {
            RecyclerViewHelper.getInstance().loadAreaList(object : NormalResultCallback<Boolean>() {
                override fun onAfter() {
                }

                override fun onBefore() {
                }

                override fun onFail(t: Throwable) {
                    updateRegion(null, null)
                }

                override fun onSuc(result: Boolean) {
                    val h = matchArea(location.countryCode, location.country, "加载后GPS")
                    if (h != null) {
                        updateRegion(h.region.name, h.country.name)
                    } else {
                        locateByIp()
                    }
                }
            })
        }
    }

    /**
     * Looks up an area by code and name and logs the inputs, the area list size and the matched
     * country under the given source label. Returns null when nothing matches.
     */
    fun matchArea(countryCode: String?, areaName: String?, from : String): RecyclerViewHelper.AreaPair? {
        val h = RecyclerViewHelper.getInstance().findArea(countryCode, areaName)
        LogUtils.e(
            "MeetFilterDialog", buildString {
                append("5281重新定位 ${from}匹配")
                append(" countryCode=").append(countryCode)
                append(" areaName=").append(areaName)
                append(" 地区列表size=").append(RecyclerViewHelper.getInstance().getAreaList().size)
                append(" 结果=").append(h?.country?.name)
            }
        )
        return h
    }


    /**
     * Applies selectedValues to the base and VIP option groups. It also adds each matched option
     * to selectedOptions through addSelectedOption.
     */
    fun restoreSelections() {
        restoreOptions(baseOptions)
        restoreOptions(vipOptions)
    }

    /**
     * For a group with no saved value, only the option whose text equals "no limit" is enabled.
     * For a group with a saved value, only the option whose val equals it exactly is enabled,
     * tagged with the group name and selected. If no option matches, none is enabled.
     */
    private fun restoreOptions(data: List<MakeFriendsData.ListOptionsEntity>?) {
        for (i in 0 until (data?.size ?: 0)) {
            val optionList = data?.get(i)?.options
            val name = data?.get(i)?.name
            var defaultValue: String? = null
            if (selectedValues.isNotEmpty() && name != null && selectedValues.containsKey(name)) {
                defaultValue = selectedValues[name]
            }
            for (o in 0 until (optionList?.size ?: 0)) {
                val option = optionList?.get(o)
                if (StringUtils.isEmpty(defaultValue)) {
                    if (option?.text.equals(context.getString(R.string.nolimit), false)) {
                        option?.enable = 1
                    } else {
                        option?.enable = 0
                    }
                } else {
                    if (defaultValue.equals(option?.`val`, false)) {
                        option?.enable = 1
                        option?.name = name
                        addSelectedOption(option)
                    } else {
                        option?.enable = 0
                    }
                }
            }
        }
    }

    /**
     * Keeps the passed list itself, so the clears and inserts done here also change the caller's
     * list.
     */
    fun setNoLimitPositions(positions: MutableList<Int>) {
        this.noLimitPositions = positions
    }

    /**
     * Can only be called after construction, since updateVipVisibility needs the views bound in
     * setupViews.
     */
    fun updateVipLevel(level: Int) {
        this.vipLevel = level
        updateVipVisibility()
    }

    /**
     * The confirm button opens the general system Settings screen, and the cancel button dismisses
     * the prompt.
     */
    fun showGpsDialog() {
        val gpsDialog = Custom2btnDialog(context, R.style.DialogTheme)
        gpsDialog.showInfo(
            context.getString(R.string.check_gps),
            context.getString(R.string.go_set),
            context.getString(R.string.cancel)
        )
        gpsDialog.confirmButton.setOnClickListener {
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        gpsDialog.cancelButton.setOnClickListener {
            gpsDialog.dismiss()
        }
    }

    /**
     * Shared by the location error path and the no-permission path. Site 5281 resolves through
     * area matching. Other sites take province and city straight from the result and write them
     * into the text and habitationOption without updating the adapters.
     */
    fun locateDevice() {

        LocationHelper.getInstance().getLocation(context, object : LocationListener {
            override fun locationError(errorMessage: String?) {
                showGpsDialog()
            }

            override fun locationSuccess(resultEntity: LocationResultEntity?) {
                if (resultEntity != null) {
                    // site 5281 resolves the location through the area list
                    if (AppConfig.SITE_ID == 5281) {
                        handleGpsLocation(resultEntity)
                    } else {
                        defaultProvince = resultEntity.province
                        defaultCity = resultEntity.city
                        locationText?.text = defaultProvince + defaultCity
                        habitationOption.text = defaultProvince + defaultCity
                        habitationOption.`val` = defaultProvince + defaultCity
                    }
                }
            }
        }, true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clears all selection state and re-runs restoreSelections with an empty map. That
            // enables every group's "no limit" option and leaves selectedOptions empty.
            R.id.tv_reset_meet_filter -> {
                resetFlag = true
                noLimitPositions.clear()
                selectedOptions.clear()
                selectedValues.clear()
                restoreSelections()
                baseAdapter.notifyDataSetChanged()
                vipAdapter.notifyDataSetChanged()
                locationText?.text = context.getString(R.string.nolimit)
            }
            // The dialog is dismissed first, then the result is built and delivered.
            R.id.tv_complete_meet_filter -> {
                dismiss()
                submitSelection()
            }
            R.id.rll_openvip_meet_filter -> {
                context.startActivity(
                    Intent(context, PayMakeFriendsActivity::class.java)
                )
                dismiss()
            }
        }
    }

    /**
     * Limits the dialog to 70% of the top activity's screen height once it has focus. For example,
     * with a 2000 px screen the target is 1400, so a 1600 px decor view is cut to 1400 and a 1200
     * px one is left alone.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val targetH = (DensityUtils.getScreenHeight(ActivityUtils.getTopActivity()) * 0.7).toInt()
            val contentH = window?.decorView?.height ?: 0
            if (contentH > targetH) {
                window?.attributes?.let {
                    it.height = targetH
                    window?.attributes = it
                }
            }
        }
    }

    /**
     * Ignores null. For example, with [gender:male, age:"no limit"] and noLimitPositions [1],
     * picking age 20-30 removes index 1 and its position entry, then inserts the new pick at 1.
     * Because it is not "no limit", the position list ends up empty.
     */
    fun addSelectedOption(bean: MakeFriendsData.OptionsEntity?) {
        bean?.let {
            var insertPosition = selectedOptions.size
            resetFlag = false
            for (index in 0 until selectedOptions.size) {
                if (selectedOptions[index].name.equals(bean.name)) {
                    selectedOptions.removeAt(index)
                    // noLimitPositions holds Int values, so this removes the entry equal to index
                    // rather than the element at that index.
                    noLimitPositions.remove(index)
                    insertPosition = index
                    break
                }
            }
            selectedOptions.add(insertPosition, bean)
            if (context.getString(R.string.nolimit).equals(bean.text)) {
                noLimitPositions.add(insertPosition)
            }
        }
    }

    /**
     * Null or empty names become "no limit".
     */
    fun updateRegion(regionName: String?, countryName: String?) {
        val noLimit = context.getString(R.string.nolimit)
        defaultProvince = if (regionName.isNullOrEmpty()) noLimit else regionName
        defaultCity = if (countryName.isNullOrEmpty()) noLimit else countryName
        // Shows only the region when the country is "no limit". For example, ("Asia", null) shows
        // "Asia", and (null, null) shows "no limit".
        locationText?.text = if (defaultCity == noLimit) defaultProvince else defaultProvince + defaultCity
        // update adapters to reflect address
        baseAdapter.setLocation(defaultProvince, defaultCity)
        vipAdapter.setLocation(defaultProvince, defaultCity)
    }

    fun clearRegion() {
        updateRegion(null, null)
    }

    /**
     * Only vipLevel 1 shows the VIP option list. Any other value hides it and shows the open-VIP
     * entry.
     */
    fun updateVipVisibility() {
        if (vipLevel == 1) {
            openVipLayout.visibility = View.GONE
            vipRv.visibility = View.VISIBLE
        } else {
            openVipLayout.visibility = View.VISIBLE
            vipRv.visibility = View.GONE
        }
    }

    /**
     * After a reset, reports the current list with an empty JSON string. Otherwise it builds the
     * JSON. Either way resetFlag ends false.
     */
    fun submitSelection() {
        if (!resetFlag) {
            // Puts the group description in front of each "no limit" text, for example an age
            // group reads as its desc followed by "no limit". These option objects are changed in
            // place.
            noLimitPositions.forEach { position ->
                selectedOptions[position].text =
                    selectedOptions[position].desc + selectedOptions[position].text
            }
            // habitationOption is added at index 0 only if it is not already in the list and its
            // text does not begin with "no limit".
            if (!selectedOptions.contains(habitationOption) && !habitationOption.text.startsWith(
                    context.getString(R.string.nolimit)
                )
            ) {
                selectedOptions.add(0, habitationOption)
            }
            noLimitPositions.clear()
            // A result made of a single plain "no limit" entry is treated as no filter at all.
            if (selectedOptions.size == 1 && selectedOptions[0].text.equals(context.getString(R.string.nolimit))) {
                selectedOptions.clear()
            }

            // The list is serialized, parsed back as a JSON array and serialized again before
            // being passed with the list.
            var result = JSON.toJSONString(selectedOptions)
            result = JSON.parseArray(result).toJSONString()
            resultListeners.invoke(selectedOptions, result)

        } else {
            resultListeners.invoke(selectedOptions, "")
        }
        resetFlag = false
    }

    /**
     * Returns the live map, not a copy.
     */
    fun getSelectedValues() : MutableMap<String, String> {
        return selectedValues
    }

    /**
     * Runs the permission check on the top activity with a purpose message. Granting it leads to
     * locateDevice, and refusing it shows the settings prompt.
     */
    fun requestLocationPermissionAction() {
        PermissionHelper.checkLocationPermission(ActivityUtils.getTopActivity(),"交友匹配提供位置信息", object :
            PermissionHelper.PermissionCallback {
            override fun hasPermission() {
                locateDevice()
            }
            override fun noPermission() {
                showGpsDialog()
            }
        })
    }
    /**
     * Returns the live list, which submit and reset clear.
     */
    fun getNoLimitPositions(): List<Int> {
        return noLimitPositions
    }

    /**
     * Fills both adapters and resets habitationOption to the current default province under the
     * name "habitation", with the localized description, enabled.
     */
    fun bindFilterData() {
        baseAdapter.setData(baseOptions)
        vipAdapter.setData(vipOptions)
        habitationOption.text = defaultProvince
        habitationOption.`val` = defaultProvince
        habitationOption.name = "habitation"
        habitationOption.desc = context.getString(R.string.habbit)
        habitationOption.enable = 1
        requestLocationPermissionAction()
    }

}
