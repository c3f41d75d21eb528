/*
 * Keeps the app's persisted settings as properties of one singleton, backed by a multi-process
 * MMKV file with ID "setting". Plain values go through the boolean, int, long, string and
 * string-set delegates. Parcelable models go through MmkvProperty, which is given two functions:
 * one decodes a Parcelable by key and may fall back to a default, and one encodes the key/value
 * pair. Several properties delegate to another property reference, so two names read and write the
 * same stored entry. The two type aliases let the same object be used as RemoteConfig or KvStore.
 */
package app.kvstore

import com.google.gson.Gson
import com.jalrotro.richway.App
import com.jalrotro.richway.earphone.bean.BtDeviceInfo
import com.jalrotro.richway.earphone.bean.EarphoneResItemInfo
import com.jalrotro.richway.member.MemberProductModel
import com.jalrotro.richway.net.latest.model.ConfigData
import com.jalrotro.richway.net.latest.model.ConfigModel
import com.jalrotro.richway.net.latest.model.CustomerServiceGroup
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import com.jalrotro.richway.net.latest.model.MarketingInfo
import com.jalrotro.richway.net.latest.model.QQUserInfo
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.latest.model.WallpaperDetail
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.net.latest.model.WxUserInfo
import com.jalrotro.richway.sound.model.MessageQQAllSoundSetting
import com.jalrotro.richway.sound.model.MessageWechatAllSoundSetting
import com.jalrotro.richway.wallpaper.charge.ChargeConfig
import com.jalrotro.richway.wallpaper.dual.DualWallpaperConfig
import com.jalrotro.richway.wallpaper.skin.SkinConfig
import com.jalrotro.richway.widget.model.ControlModel
import com.tencent.mmkv.MMKV
import app.mmkv.MmkvProperty
import app.mmkv.MmkvStore
import app.mmkv.booleanDelegate
import app.mmkv.intDelegate
import app.mmkv.liveData
import app.mmkv.longDelegate
import app.mmkv.stringDelegate
import app.mmkv.stringDelegateWithDefault
import app.mmkv.stringSetDelegate
import app.mmkv.MmkvProvider

typealias RemoteConfig = AppSettings
typealias KvStore = AppSettings

object AppSettings : MmkvStore("setting") {

    /**
     * MULTI_PROCESS_MODE lets the app's other processes open the same file. The ID is the same
     * "setting" string passed to MmkvStore.
     */
    override val mmkv: MMKV = MMKV.mmkvWithID("setting", MMKV.MULTI_PROCESS_MODE)

    var firstSplash: Boolean by booleanDelegate(defaultValue = true)
    var coldStartTimes: Int by intDelegate(defaultValue = 0)
    var coldStartIntShowTime: Long by longDelegate(defaultValue = 0L)
    var openAdEcpmChecked: Boolean by booleanDelegate(defaultValue = false)
    var adEcpmLevel: Int by intDelegate(defaultValue = 0)
    var homePageOpenTime: Long by longDelegate(defaultValue = 0L)
    var memberBackDialogShowed: Boolean by booleanDelegate(defaultValue = false)
    var firstOpen: Boolean by booleanDelegate(defaultValue = false)

    // the default is evaluated once and shared by every read that finds no stored value
    var config: ConfigModel by loadConfigFromAssets().let<ConfigModel, MmkvProperty<ConfigModel>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, ConfigModel::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    /**
     * As with config, the default UserInfo is built once here and captured by the decoder. Every
     * read that finds nothing stored returns that same instance.
     */
    var userInfo: UserInfo by UserInfo().let<UserInfo, MmkvProperty<UserInfo>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, UserInfo::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var privacyAgreed by booleanDelegate(defaultValue = false)
    var token by stringDelegateWithDefault(defaultValue = "")
    var userId by intDelegate(defaultValue = 0)
    var isAttributeData by booleanDelegate(defaultValue = false)
    /**
     * This is a val because liveData() wraps the string delegate. What it exposes to observers is
     * defined by that extension.
     */
    val wallpaperSearchTags by stringDelegateWithDefault("").liveData()
    val fontSearchTags by stringDelegateWithDefault("").liveData()
    var downloadApkTime by longDelegate(defaultValue = 0L)
    var showeHomeGuide by booleanDelegate(defaultValue = false)

    var memberProduct: MemberProductModel by MemberProductModel().let<MemberProductModel, MmkvProperty<MemberProductModel>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, MemberProductModel::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var memberLevel by stringDelegateWithDefault(defaultValue = "1")
    var isMember by booleanDelegate(defaultValue = false)
    var marketingInfo: MarketingInfo by MarketingInfo().let<MarketingInfo, MmkvProperty<MarketingInfo>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, MarketingInfo::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var vipPassDate by longDelegate(defaultValue = 0L)
    var transparentuse by booleanDelegate(defaultValue = true)
    var isVisibilityUmPushMarketing by booleanDelegate(defaultValue = true)
    var isFirstSetWallpaper by booleanDelegate(defaultValue = true)
    var isFirstNotify by booleanDelegate(defaultValue = true)
    var transparentPath by stringDelegate()

    /** The free trial of MaterialUnlocker (Play Store builds): uses left. */
    fun isFreeUseEnabled() = app.binding.AppUtil.isPlayStoreBuild() && hwFreeTimes < huaWeiFreeNumber2
    var sexPreference by intDelegate(0)
    var isShowSexActivity by booleanDelegate(defaultValue = true)

    var qqUserInfo: QQUserInfo by QQUserInfo().let<QQUserInfo, MmkvProperty<QQUserInfo>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, QQUserInfo::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var customerServiceGroup: CustomerServiceGroup by CustomerServiceGroup().let<CustomerServiceGroup, MmkvProperty<CustomerServiceGroup>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, CustomerServiceGroup::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var wxUserInfo: WxUserInfo by WxUserInfo().let<WxUserInfo, MmkvProperty<WxUserInfo>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, WxUserInfo::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    /**
     * This is the limit compared in isFreeUseEnabled through the alias huaWeiFreeNumber2. The
     * counter it is compared against is hw_Free_Times below.
     */
    var huaWeiFreeNumber by intDelegate(defaultValue = 0)
    var hw_Free_Times by intDelegate(defaultValue = 0)
    var isToPermissionSetting by booleanDelegate(defaultValue = false)

    var firstOpenTime by longDelegate(defaultValue = 0L)
    var isShowHighOpinion by booleanDelegate(defaultValue = true)
    var completedUsageTimes by intDelegate(0)

    var chargingToneSwitch by booleanDelegate(defaultValue = true)
    var soundSettingData: String by stringDelegateWithDefault(defaultValue = "")
    var callToneSwitch by booleanDelegate(defaultValue = true)
    var messageToneSwitch by booleanDelegate(defaultValue = true)
    var isFirstShowToneCopyright by booleanDelegate(defaultValue = true)
    var setOrderChargeTone by intDelegate(defaultValue = 0)
    var setOrderCallTone by intDelegate(defaultValue = 0)
    var messageWechatSetting: String by stringDelegateWithDefault(defaultValue = "")
    var messageWechatAllSetting: MessageWechatAllSoundSetting by MessageWechatAllSoundSetting().let<MessageWechatAllSoundSetting, MmkvProperty<MessageWechatAllSoundSetting>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, MessageWechatAllSoundSetting::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var messageQqSetting: String by stringDelegateWithDefault(defaultValue = "")
    var messageQqAllSetting: MessageQQAllSoundSetting by MessageQQAllSoundSetting().let<MessageQQAllSoundSetting, MmkvProperty<MessageQQAllSoundSetting>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, MessageQQAllSoundSetting::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }

    var wallpaperCopyrightShowed by booleanDelegate(defaultValue = false)
    /**
     * The ids are kept as a set, so collecting the same id twice stores it once. It starts empty.
     */
    var wallpaperCollectedIds by stringSetDelegate(emptySet())
    var wallpaperSlideGuideShowed by booleanDelegate(defaultValue = false)
    var wallpaperClickGuideShowed by booleanDelegate(defaultValue = false)
    /**
     * This is stored as an Int with default 0, unlike the Boolean guide flags above it. Callers
     * decide what its values mean.
     */
    var wallpaperDualGuideShowed by intDelegate(defaultValue = 0)
    var wallpaper3DGuideShowed by intDelegate(defaultValue = 0)

    var skinDetailMuteSwitch by booleanDelegate(defaultValue = true)
    var skinSettingMuteSwitch by booleanDelegate(defaultValue = true)
    var skinSwitch by booleanDelegate(defaultValue = false)
    var skinConfig: SkinConfig by SkinConfig().let<SkinConfig, MmkvProperty<SkinConfig>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, SkinConfig::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var skinToastShowTimes by intDelegate(defaultValue = 0)

    var callShowDetailMuteSwitch by booleanDelegate(defaultValue = false)
    var callShowSettingMuteSwitch by booleanDelegate(defaultValue = false)
    var callShowSwitch by booleanDelegate(defaultValue = true)
    /**
     * CallShowManager parses this into a Uri once, the first time it needs its ringtone.
     */
    var systemCallRingtoneUri by stringDelegateWithDefault(defaultValue = "")
    /**
     * This holds the MediaStore URI string of the mute ringtone that RingtoneHelper.setMute
     * inserts. An empty value means none has been inserted yet, and both setMute and
     * CallShowManager.showForCall branch on that.
     */
    var callShowMuteInserted by stringDelegateWithDefault(defaultValue = "")
    /**
     * This is a JSON array of CallShowDefaultConfig that CallShowManager parses on every access to
     * its configs. The empty default parses to an empty list.
     */
    var callShowDefault by stringDelegateWithDefault(defaultValue = "")
    var callShowPreviewShowTimes by intDelegate(defaultValue = 0)

    var selfStartPermission by booleanDelegate(defaultValue = false)
    var harmonyBackPopPermission by booleanDelegate(defaultValue = false)
    var vivoBackPowerManager by booleanDelegate(defaultValue = false)
    var videoWallpaperDetailMute by booleanDelegate(defaultValue = true)
    var videoWallpaperSettingMute by booleanDelegate(defaultValue = true)
    var videoWallpaperUrl by stringDelegateWithDefault(defaultValue = "")

    var dualWallpaperConfig: DualWallpaperConfig by DualWallpaperConfig().let<DualWallpaperConfig, MmkvProperty<DualWallpaperConfig>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, DualWallpaperConfig::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var threeDWallpaperConfig: WallpaperDetail by WallpaperDetail().let<WallpaperDetail, MmkvProperty<WallpaperDetail>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, WallpaperDetail::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }
    var wallpaperMuyuShowed by intDelegate(defaultValue = 0)
    var muyuWallpaperConfig: WallpaperModel by WallpaperModel().let<WallpaperModel, MmkvProperty<WallpaperModel>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, WallpaperModel::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }

    var chargeSwitch by booleanDelegate(defaultValue = true)
    var chargeMute by intDelegate(defaultValue = 0)
    var chargeConfig: ChargeConfig by ChargeConfig().let<ChargeConfig, MmkvProperty<ChargeConfig>> { defaultValue ->
        MmkvProperty(
                { mmkv.decodeParcelable(it, ChargeConfig::class.java) ?: defaultValue },
                { mmkv.encode(first, second) }
        )
    }

    var customCallShowUrl by stringDelegateWithDefault(defaultValue = "")
    /**
     * This delegates to the customCallShowUrl property reference. Both names read and write one
     * stored entry, so they can never differ.
     */
    var callShowPath by ::customCallShowUrl
    var customChargeUrl by stringDelegateWithDefault(defaultValue = "")
    var customSkinUrl by stringDelegateWithDefault(defaultValue = "")
    var customDynamicUrl by stringDelegateWithDefault(defaultValue = "")

    var isDoNotAskAgainPermissionStorage by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionStorageAudio by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionCamera by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionContact by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionTelephone by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionCall by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionCallRecords by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionPowerStrategy by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionNotify by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionBluetoothScan by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionAccessFineLocation by booleanDelegate(defaultValue = false)
    var isDoNotAskAgainPermissionNotification by booleanDelegate(defaultValue = false)


    //耳机相关
    var currentBtDeviceInfo: BtDeviceInfo? by MmkvProperty(
            { mmkv.decodeParcelable(it, BtDeviceInfo::class.java) },
            { mmkv.encode(first, second) }
    )
    var hasEnterEarPhoneGuidePage by booleanDelegate(defaultValue = false)
    var openEarphoneSwitch by booleanDelegate(defaultValue = true)
    var earphoneUserResInfo :EarphoneAnimInfoModel? by MmkvProperty(
        { mmkv.decodeParcelable(it, EarphoneAnimInfoModel::class.java) },
        { mmkv.encode(first, second) }
    )

    /**
     * The default comes from EarphoneResItemInfo.createDefault(). It is evaluated once, when the
     * object initialises, and is shared by every read that finds no stored value.
     */
    var custromEarphoneResItem:EarphoneResItemInfo by EarphoneResItemInfo.createDefault().let<EarphoneResItemInfo, MmkvProperty<EarphoneResItemInfo>> { defaultValue ->
        MmkvProperty(
            { mmkv.decodeParcelable(it, EarphoneResItemInfo::class.java) ?: defaultValue },
            { mmkv.encode(first, second) }
        )
    }

    /**
     * This is nullable like currentBtDeviceInfo: it reads as null until a ControlModel has been
     * encoded.
     */
    var widgetControlModel: ControlModel? by MmkvProperty(
            { mmkv.decodeParcelable(it, ControlModel::class.java) },
            { mmkv.encode(first, second) }
    )


    var fontCollectedIds by stringSetDelegate(emptySet())

    /**
     * This returns the object itself, so AppSettings.instance.x and AppSettings.x reach the same
     * property.
     */
    val instance: AppSettings get() = this
    /**
     * Each alias here forwards reads and writes to the property it references, sharing that entry.
     * adConfig is read-only and simply returns config.
     */
    var hwFreeTimes by ::hw_Free_Times
    val adConfig: ConfigModel get() = config
    var customEarphoneResItem2 by ::custromEarphoneResItem
    var huaWeiFreeNumber2 by ::huaWeiFreeNumber
    var isMember2 by ::isMember
    var marketingInfo2 by ::marketingInfo
    var memberBackDialogShowed2 by ::memberBackDialogShowed
    var memberProduct2 by ::memberProduct
    var token2 by ::token
    var userId2 by ::userId
    var memberLevel2 by ::memberLevel
    var vipPassDate2 by ::vipPassDate


    /**
     * This reads assets/config.json fully as UTF-8 text, parses it with Gson as ConfigData and
     * returns its data field. The config default is built from it while the object initialises, so
     * App.context must be ready before AppSettings is first touched. A missing or malformed asset
     * makes that initialisation throw.
     */
    fun loadConfigFromAssets(): ConfigModel {
        val inputString = App.context.assets.open("config.json").use {
            it.readBytes().decodeToString()
        }
        return Gson().fromJson(inputString, ConfigData::class.java).data
    }


    /**
     * This function object has the same shape as the decode lambdas above: it takes a key and
     * returns a model. It reads through the given MmkvProvider's mmkv rather than this object's,
     * and returns null when nothing is stored under the key.
     */
    class DecodeAnimInfo(private val mmkvProvider: MmkvProvider) :
        Function1<String, EarphoneAnimInfoModel?> {
        override fun invoke(it: String): EarphoneAnimInfoModel? {
            return mmkvProvider.mmkv.decodeParcelable(it, EarphoneAnimInfoModel::class.java)
        }
    }

    /**
     * This is the writer counterpart of DecodeAnimInfo. It takes a key/model pair and returns the
     * Boolean result of MMKV's encode.
     */
    class EncodeAnimInfo(private val mmkvProvider: MmkvProvider) :
        Function1<Pair<String, EarphoneAnimInfoModel>, Boolean> {

        override fun invoke(it: Pair<String, EarphoneAnimInfoModel>): Boolean {
            return mmkvProvider.mmkv.encode(it.first, it.second)
        }

    }

    /**
     * This works like DecodeAnimInfo but never returns null: a missing entry yields the fallback
     * passed in at construction.
     */
    class DecodeResItemInfo(private val mmkvProvider: MmkvProvider,
        private val fallback: EarphoneResItemInfo) : Function1<String, EarphoneResItemInfo> {

        override fun invoke(it: String): EarphoneResItemInfo {
            return mmkvProvider.mmkv.decodeParcelable(it, EarphoneResItemInfo::class.java)?:fallback
        }

    }
}
