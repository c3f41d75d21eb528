package com.jalrotro.richway.sound.view

import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.google.gson.reflect.TypeToken

/**
 * 声音设置类型令牌类
 *
 * 在MessageSoundListFragment中用于指定MessageSoundSetting列表的具体泛型类型
 */
class SettingListTypeToken : TypeToken<List<MessageSoundSetting>>()
