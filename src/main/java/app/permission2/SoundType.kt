/*
 * The four sound kinds; each type code is matched against SoundSetting.type.
 */
package app.permission2

enum class SoundType(val type: Int) {
    CHARGE(1),
    OUTAGE(2),
    CALL(3),
    MESSAGE(4);
}
