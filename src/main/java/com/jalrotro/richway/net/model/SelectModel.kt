/*
 * Holds two parallel sets of id, image url, show url and title. Equality, hashing and string
 * output are written out by hand over all eight fields.
 */
package com.jalrotro.richway.net.model

class SelectModel() {
    private var id1: Int? = null
    private var imgUrl1: String? = null
    private var showUrl1: String? = null
    private var title1: String? = null
    private var id2: Int? = null
    private var imgUrl2: String? = null
    private var showUrl2: String? = null
    private var title2: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectModel) return false
        if (id1 != other.id1) return false
        if (imgUrl1 != other.imgUrl1) return false
        if (showUrl1 != other.showUrl1) return false
        if (title1 != other.title1) return false
        if (id2 != other.id2) return false
        if (imgUrl2 != other.imgUrl2) return false
        if (showUrl2 != other.showUrl2) return false
        if (title2 != other.title2) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier scheme with null counting as 0, so instances that are equal
     * under equals get equal hashes. An instance with all eight fields null hashes to 0, and the
     * Int arithmetic may wrap on overflow without affecting that rule.
     */
    override fun hashCode(): Int {
        var result = id1 ?: 0
        result = 31 * result + (imgUrl1?.hashCode() ?: 0)
        result = 31 * result + (showUrl1?.hashCode() ?: 0)
        result = 31 * result + (title1?.hashCode() ?: 0)
        result = 31 * result + (id2 ?: 0)
        result = 31 * result + (imgUrl2?.hashCode() ?: 0)
        result = 31 * result + (showUrl2?.hashCode() ?: 0)
        result = 31 * result + (title2?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectModel(id1=$id1, imgUrl1=$imgUrl1, showUrl1=$showUrl1, title1=$title1, id2=$id2, imgUrl2=$imgUrl2, showUrl2=$showUrl2, title2=$title2)"
    }
}
