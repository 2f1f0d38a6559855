/*
 * Runs one of four bodies. Id 0 calls h(null) on the owner, and id 1 copies the owner's descriptor
 * annotations, or an empty list, into the argument. Id 2 adds type and value elements, and any
 * other id formats element f as a name, a colon and a value.
 */
package app.serialization2

import Bb.r0_2
import Bb.s0
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serialization2.c_2
import zb.a_2
import zb.g_2
import zb.h_2

// Several small callbacks sharing one class; callbackId selects the body and owner is the captured value.
class SerialDescriptorBuilder(val owner: Any?, val callbackId: Int) : (Any?) -> Any?
{
	/**
	 * The continuation is ignored, and callbackId is fixed at 0.
	 */
	constructor(mutex: kotlinx.coroutines.sync.a_2, continuation: c_2) : this(mutex, 0)

	override fun invoke(f: Any?): Any?
	{
		if (this.callbackId == 0) {
			(this.owner as kotlinx.coroutines.sync.a_2).h(null)
			return Unit
		} else if (this.callbackId == 1) {
			(f as a_2).b = (this.owner as s0).b.descriptor?.annotations ?: listOf()
			return Unit
		} else if (this.callbackId == 2) {
			val serializer = this.owner as xb.c_2
			val format = (f as a_2)
			a_2.b(format, "type", r0_2.b)
			a_2.b(
				format,
				"value",
				L5.a_2.h("kotlinx.serialization.Polymorphic<${serializer.a.simpleName}>", h_2.b, arrayOf<SerialDescriptor>())
			)
			format.b = serializer.b
			return Unit
		} else {
			val g = this.owner as g_2
			return ((f as Int).let { g.f[it] + ": " + g.g[it].a() })
		}
	}
}
