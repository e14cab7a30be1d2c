package app.serializers

import kotlin.jvm.internal.BooleanCompanionObject
import kotlin.jvm.internal.ByteCompanionObject
import kotlin.jvm.internal.CharCompanionObject
import kotlin.jvm.internal.DoubleCompanionObject
import kotlin.jvm.internal.FloatCompanionObject
import kotlin.jvm.internal.IntCompanionObject
import kotlin.jvm.internal.LongCompanionObject
import kotlin.jvm.internal.ShortCompanionObject
import kotlin.jvm.internal.StringCompanionObject
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlin.ExperimentalUnsignedTypes
import serialization.BooleanArraySerializer
import serialization.BooleanSerializer
import serialization.ByteArraySerializer
import serialization.ByteSerializer
import serialization.CharArraySerializer
import serialization.CharSerializer
import serialization.DoubleArraySerializer
import serialization.DoubleSerializer
import serialization.DurationSerializer
import serialization.FloatArraySerializer
import serialization.FloatSerializer
import serialization.IntArraySerializer
import serialization.IntSerializer
import serialization.ListSerializer
import serialization.LongArraySerializer
import serialization.LongSerializer
import serialization.MapEntrySerializer
import serialization.MapSerializer
import serialization.NothingSerializer
import serialization.NullableSerializer
import serialization.ObjectArraySerializer
import serialization.PairSerializer
import serialization.SetSerializer
import serialization.ShortArraySerializer
import serialization.ShortSerializer
import serialization.StringSerializer
import serialization.TripleSerializer
import serialization.UByteArraySerializer
import serialization.UByteSerializer
import serialization.UIntArraySerializer
import serialization.UIntSerializer
import serialization.ULongArraySerializer
import serialization.ULongSerializer
import serialization.UShortArraySerializer
import serialization.UShortSerializer
import serialization.UnitSerializer
import serialization.UuidSerializer
import serialization.core.Serializer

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
public fun nothingSerializer(): Serializer<Nothing?> = NothingSerializer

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
