/*
 * One class fills several unrelated roles, chosen by the constructor, and the fields next and bits
 * are reused in each. In mode 4 it is a growable bit set: each instance holds 64 bits and links
 * further words through next, so index i sits in word i/64 at bit i%64, and every operation
 * recurses down the chain with 64 taken off the index. In mode 2 it wraps another input, reports
 * position, length and k minus an offset, and passes reads and skips straight through. Other
 * methods treat next as a k_2 table or as an L_2 for an error callback.
 */
package app.extractor.bitset

import K1.C
import K1.I_2
import K1.k_2
import K1.q_2
import K1.r_2
import com.google.android.gms.common.api.ApiException
import java.util.concurrent.atomic.AtomicLong
import u2.L_2

class SparseBitSetInput : v7.d_2, q_2, r_2, u1.h_2 {

    /**
     * Only c and toString check mode; every other method casts next to the type it needs, so
     * calling one in the wrong role fails with a cast exception.
     */
    val mode: Int
    var next: Any? = null
    var bits: Long = 0

    constructor(next: Any?, bits: Long, mode: Int) {
        this.mode = mode
        this.next = next
        this.bits = bits
    }

    /**
     * Sets the same fields as the constructor above; only the order of the arguments differs.
     */
    constructor(bits: Long, next: Any?, mode: Int) {
        this.mode = mode
        this.bits = bits
        this.next = next
    }

    constructor(source: oc.h_2) {
        mode = 5
        next = source
        bits = 262144L
    }

    constructor(input: q_2, offset: Long) {
        mode = 2
        next = input
        // The condition checked here is that the wrapped position has reached offset; getPosition
        // later returns that position minus offset.
        l1.c_2.b(input.position >= offset)
        bits = offset
    }

    constructor(value: Y6.a_2) {
        mode = 7
        T6.I_2.h(value)
        next = value
    }

    constructor() {
        mode = 4
        bits = 0L
    }

    /**
     * Zeroes every word along the chain but keeps the words linked.
     */
    fun clearAll() {
        bits = 0L
        (next as SparseBitSetInput?)?.clearAll()
    }

    /**
     * With no next word, an index of 64 or more is already clear, so no word is created.
     */
    fun clearBit(index: Int) {
        if (index >= 64) {
            (next as SparseBitSetInput?)?.clearBit(index - 64)
        } else {
            bits = bits and (1L shl index).inv()
        }
    }

    /**
     * Counts set bits strictly below index. Example: bits 0b1011 with index 3 uses mask 0b111 and
     * gives 2.
     */
    fun bitCountBelow(index: Int): Int {
        val next = next as SparseBitSetInput?
        if (next == null) {
            // Indices of 64 or more take this branch because 1L shl 64 wraps to 1, which would
            // give an empty mask instead of the whole word.
            return if (index >= 64) {
                java.lang.Long.bitCount(this.bits)
            } else {
                java.lang.Long.bitCount(((1L shl index) - 1) and this.bits)
            }
        }
        if (index < 64) {
            return java.lang.Long.bitCount(((1L shl index) - 1) and bits)
        }
        // A full word contributes all of its set bits, and the rest is counted in the next word at
        // index minus 64.
        return java.lang.Long.bitCount(bits) + next.bitCountBelow(index - 64)
    }

    fun ensureNext() {
        if (next == null) {
            next = SparseBitSetInput()
        }
    }

    /**
     * Reading past the end of the chain adds empty words, so this read can change the structure.
     */
    fun getBit(index: Int): Boolean {
        return if (index >= 64) {
            ensureNext()
            (next as SparseBitSetInput).getBit(index - 64)
        } else {
            ((1L shl index) and bits) != 0L
        }
    }

    fun insertBit(index: Int, value: Boolean) {
        if (index >= 64) {
            ensureNext()
            (next as SparseBitSetInput).insertBit(index - 64, value)
            return
        }
        // Shift the bits at and above index up by one; the top bit carries into the next word
        var lastBitSet = ((1L shl 63).toLong() and bits) != 0L
        // Example: bits 0b1101 at index 1 gives a mask of 0b1; the high part 0b1100 shifts to
        // 0b11000, and joined with the low bit this gives 0b11001 before bit 1 is written.
        val lowMask = (1L shl index) - 1
        bits = ((lowMask.inv() and bits) shl 1) or ((bits) and (lowMask))
        if (value) {
            setBit(index)
        } else {
            clearBit(index)
        }
        // The old top bit goes to bit 0 of the next word, so every later word shifts too; a new
        // word is added only when that bit was set.
        if (lastBitSet || next != null) {
            ensureNext()
            (next as SparseBitSetInput).insertBit(0, lastBitSet)
        }
    }

    fun removeBit(index: Int): Boolean {
        return if (index >= 64) {
            ensureNext()
            (next as SparseBitSetInput).removeBit(index - 64)
        } else {
            // Example: bits 0b1101 at index 2 clears to 0b1001, keeps 0b01 below and rotates
            // 0b1000 down to 0b100, giving 0b101.
            val bit = 1L shl index
            val hadBit = (bit and this.bits) != 0L
            val cleared = this.bits and bit.inv()
            this.bits = cleared
            val remaining = bit - 1
            // Shift the bits above index down by one; bit 0 of the next word moves into bit 63
            this.bits = (cleared and remaining) or java.lang.Long.rotateRight(remaining.inv() and cleared, 1)
            if (next != null) {
                // Bit 0 of the next word fills bit 63 and is then removed there, so the shift
                // moves down the whole chain, which never gets shorter.
                if ((next as SparseBitSetInput).getBit(0)) {
                    setBit(63)
                }
                (next as SparseBitSetInput).removeBit(0)
            }
            hadBit
        }
    }

    fun setBit(index: Int) {
        if (index >= 64) {
            ensureNext()
            (next as SparseBitSetInput).setBit(index - 64)
        } else {
            bits = bits or (1L shl index)
        }
    }

    /**
     * The table's e entry at index, minus bits; n adds bits back before it searches e.
     */
    override fun a(index: Long): Long {
        return (next as k_2).e[index.toInt()] - bits
    }

    override fun b(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (next as q_2).b(buffer, offset, length, allowEndOfInput)
    }

    /**
     * Mode 0 sends task id bits, with the ApiException status or 13 as the fallback, and a null to
     * each entry in the instance's e list; other modes store bits in the AtomicLong held in next's
     * c.
     */
    override fun c(e: Exception) {
        when (mode) {
            0 -> {
                val next = next as L_2
                val taskId = bits
                val statusCode = if (e is ApiException) e.statusCode else 13
                val instance = (next.c as LocationWarningsPush).c
                for (taskCompletionSource in instance.e as List<N6.LockedTask>) {
                    taskCompletionSource.b(taskId, statusCode, null)
                }
            }
            else -> {
                ((next as L_2).c as AtomicLong).set(bits)
            }
        }
    }

    override fun d(index: Long, duration: Long): Long {
        return (next as k_2).d[index.toInt()]
    }

    override fun g(time: Long, duration: Long): Long {
        return 0L
    }

    override fun getLength(): Long {
        return (next as q_2).length - bits
    }

    /**
     * Example: wrapped position 1000 with offset 200 is reported as 800.
     */
    override fun getPosition(): Long {
        return (next as q_2).position - bits
    }

    override fun h(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (next as q_2).h(buffer, offset, length, allowEndOfInput)
    }

    override fun i(time: Long, duration: Long): Long {
        return -9223372036854775807L
    }

    override fun j(index: Long): v1.j_2 {
        val i = index.toInt()
        val table = next as k_2
        return v1.j_2(table.c[i], null, table.b[i])
    }

    override fun k(): Long {
        return (next as q_2).k() - bits
    }

    /**
     * Wraps the mapping, together with this instance, in S1.c_2 before passing it on.
     */
    override fun l(containerMapping: C) {
        (next as r_2).l(S1.c_2(this, containerMapping, containerMapping))
    }

    override fun m(length: Int) {
        (next as q_2).m(length)
    }

    override fun n(time: Long, duration: Long): Long {
        val next = next as k_2
        // With bits 200, time 800 searches e for 1000, the reverse of the shift in a.
        val j3 = time + bits
        val jArr = next.e
        val binarySearchCeil = l1.x_2.e(jArr, j3, true)
        return binarySearchCeil.toLong()
    }

    override fun o(length: Int): Int {
        return (next as q_2).o(length)
    }

    override fun p() {
        (next as r_2).p()
    }

    override fun q(buffer: ByteArray, offset: Int, length: Int): Int {
        return (next as q_2).q(buffer, offset, length)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return (next as q_2).read(buffer, offset, length)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (next as q_2).readFully(buffer, offset, length)
    }

    override fun s() {
        (next as q_2).s()
    }

    override fun t(length: Int) {
        (next as q_2).t(length)
    }

    override fun toString(): String {
        when (mode) {
            4 -> {
                // Later words print first, each followed by "xx", so higher bits appear on the
                // left; each word drops its leading zeros.
                return if (next == null) {
                    java.lang.Long.toBinaryString(bits)
                } else {
                    "${next}xx${java.lang.Long.toBinaryString(bits)}"
                }
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun u(): Boolean {
        return true
    }

    override fun v(id: Int, type: Int): I_2 {
        return (next as r_2).v(id, type)
    }

    override fun w(): Long {
        return 0L
    }

    /**
     * Both x and y ignore their arguments and return the table's a.
     */
    override fun x(duration: Long): Long {
        return (next as k_2).a
    }

    override fun y(time: Long, duration: Long): Long {
        return (next as k_2).a
    }

    override fun z(buffer: ByteArray, offset: Int, length: Int) {
        (next as q_2).z(buffer, offset, length)
    }
}
