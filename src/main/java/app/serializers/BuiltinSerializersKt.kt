@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlin.Boolean.Companion as BooleanCompanionObject
import kotlin.Byte.Companion as ByteCompanionObject
import kotlin.Char.Companion as CharCompanionObject
import kotlin.Double.Companion as DoubleCompanionObject
import kotlin.Float.Companion as FloatCompanionObject
import kotlin.Int.Companion as IntCompanionObject
import kotlin.Long.Companion as LongCompanionObject
import kotlin.Short.Companion as ShortCompanionObject
import kotlin.String.Companion as StringCompanionObject
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlin.ExperimentalUnsignedTypes
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer as ObjectArraySerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.internal.UuidSerializer
import kotlinx.serialization.KSerializer as Serializer

/* ============ Kotlin classes ============ */

/**
 * Returns a serializer for the [Unit] type.
 */
public fun Unit.unitSerializer(): Serializer<Unit> = UnitSerializer

/**
 * Returns a serializer for the [Boolean] type.
 */
public fun BooleanCompanionObject.booleanSerializer(): Serializer<Boolean> = BooleanSerializer

/**
 * Returns a serializer for the [Byte] type.
 */
public fun ByteCompanionObject.byteSerializer(): Serializer<Byte> = ByteSerializer

/**
 * Returns a serializer for the [Short] type.
 */
public fun ShortCompanionObject.shortSerializer(): Serializer<Short> = ShortSerializer

/**
 * Returns a serializer for the [Int] type.
 */
public fun IntCompanionObject.intSerializer(): Serializer<Int> = IntSerializer

/**
 * Returns a serializer for the [Long] type.
 */
public fun LongCompanionObject.longSerializer(): Serializer<Long> = LongSerializer

/**
 * Returns a serializer for the unsigned [UByte] type.
 */
public fun UByte.Companion.ubyteSerializer(): Serializer<UByte> = UByteSerializer

/**
 * Returns a serializer for the unsigned [UShort] type.
 */
public fun UShort.Companion.ushortSerializer(): Serializer<UShort> = UShortSerializer

/**
 * Returns a serializer for the unsigned [UInt] type.
 */
public fun UInt.Companion.uintSerializer(): Serializer<UInt> = UIntSerializer

/**
 * Returns a serializer for the unsigned [ULong] type.
 */
public fun ULong.Companion.ulongSerializer(): Serializer<ULong> = ULongSerializer

/**
 * Returns a serializer for the [Float] type.
 */
public fun FloatCompanionObject.floatSerializer(): Serializer<Float> = FloatSerializer

/**
 * Returns a serializer for the [Double] type.
 */
public fun DoubleCompanionObject.doubleSerializer(): Serializer<Double> = DoubleSerializer

/**
 * Returns a serializer for the [Char] type.
 */
public fun CharCompanionObject.charSerializer(): Serializer<Char> = CharSerializer

/**
 * Returns a serializer for the [String] type.
 */
public fun StringCompanionObject.stringSerializer(): Serializer<String> = StringSerializer

/* ============ kotlin.* ============= */

/**
 * Returns a serializer for the [Nothing?][Nothing] type.
 */
public fun nothingSerializer(): Serializer<Nothing> = NothingSerializer

/**
 * Returns a serializer for the [Duration][kotlin.time.Duration] type.
 */
public fun Duration.Companion.durationSerializer(): Serializer<Duration> = DurationSerializer

/**
 * Returns a serializer for the [Uuid] type.
 */
@ExperimentalUuidApi
public fun Uuid.Companion.uuidSerializer(): Serializer<Uuid> = UuidSerializer

/* ============ Arrays ============ */
/**
 * Returns a serializer for an array of [kClass] elements. [elementSerializer] should be a serializer for element type.
 */
public fun <T, E : T> arraySerializer(kClass: KClass<T & Any>, elementSerializer: Serializer<E>): Serializer<Array<E>> =
    ObjectArraySerializer(kClass, elementSerializer)

/**
 * Returns a serializer for [BooleanArray].
 */
public fun booleanArraySerializer(): Serializer<BooleanArray> = BooleanArraySerializer

/**
 * Returns a serializer for [ByteArray].
 */
public fun byteArraySerializer(): Serializer<ByteArray> = ByteArraySerializer

/**
 * Returns a serializer for [CharArray].
 */
public fun charArraySerializer(): Serializer<CharArray> = CharArraySerializer

/**
 * Returns a serializer for [DoubleArray].
 */
public fun doubleArraySerializer(): Serializer<DoubleArray> = DoubleArraySerializer

/**
 * Returns a serializer for [FloatArray].
 */
public fun floatArraySerializer(): Serializer<FloatArray> = FloatArraySerializer

/**
 * Returns a serializer for [IntArray].
 */
public fun intArraySerializer(): Serializer<IntArray> = IntArraySerializer

/**
 * Returns a serializer for [LongArray].
 */
public fun longArraySerializer(): Serializer<LongArray> = LongArraySerializer

/**
 * Returns a serializer for [ShortArray].
 */
public fun shortArraySerializer(): Serializer<ShortArray> = ShortArraySerializer

/**
 * Returns a serializer for [UByteArray].
 */
@ExperimentalUnsignedTypes
public fun ubyteArraySerializer(): Serializer<UByteArray> = UByteArraySerializer

/**
 * Returns a serializer for [UShortArray].
 */
@ExperimentalUnsignedTypes
public fun ushortArraySerializer(): Serializer<UShortArray> = UShortArraySerializer

/**
 * Returns a serializer for [UIntArray].
 */
@ExperimentalUnsignedTypes
public fun uintArraySerializer(): Serializer<UIntArray> = UIntArraySerializer

/**
 * Returns a serializer for [ULongArray].
 */
@ExperimentalUnsignedTypes
public fun ulongArraySerializer(): Serializer<ULongArray> = ULongArraySerializer

/* ============ Collections ============ */
/**
 * Returns a serializer for a [List] of [elementSerializer] elements.
 */
public fun <T> listSerializer(elementSerializer: Serializer<T>): Serializer<List<T>> =
    ListSerializer(
        elementSerializer
    )

/**
 * Returns a serializer for a [Map] with keys of [keySerializer] type and values of [valueSerializer] type.
 */
public fun <K, V> mapSerializer(keySerializer: Serializer<K>, valueSerializer: Serializer<V>): Serializer<Map<K, V>> =
    MapSerializer(
        keySerializer,
        valueSerializer
    )

/**
 * Returns a serializer for a [Map.Entry] with keys of [keySerializer] type and values of [valueSerializer] type.
 */
public fun <K, V> mapEntrySerializer(keySerializer: Serializer<K>, valueSerializer: Serializer<V>): Serializer<Map.Entry<K, V>> =
    MapEntrySerializer(
        keySerializer,
        valueSerializer
    )

/**
 * Returns a serializer for a [Set] with elements of [elementSerializer] type.
 */
public fun <T> setSerializer(elementSerializer: Serializer<T>): Serializer<Set<T>> =
    SetSerializer(elementSerializer)

/* ============ kotlin.* ============ */
/**
 * Returns a serializer for a [Pair] with keys of [keySerializer] type and values of [valueSerializer] type.
 */
public fun <K, V> pairSerializer(keySerializer: Serializer<K>, valueSerializer: Serializer<V>): Serializer<Pair<K, V>> =
    PairSerializer(
        keySerializer,
        valueSerializer
    )

/**
 * Returns a serializer for a [Triple] whose elements are of [aSerializer], [bSerializer] and [cSerializer] type.
 */
public fun <A, B, C> tripleSerializer(
    aSerializer: Serializer<A>,
    bSerializer: Serializer<B>,
    cSerializer: Serializer<C>,
): Serializer<Triple<A, B, C>> = TripleSerializer(aSerializer, bSerializer, cSerializer)

/* ============ Nullable wrapper ================ */

/**
 * Returns this [Serializer] as a serializer that supports nullable type elements
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> Serializer<T>.nullableSerializer(): Serializer<T?> =
    if (descriptor.isNullable) this as Serializer<T?> else NullableSerializer(
        this
    )
