/*
 * Represents one byte string stored as slices of several byte arrays, addressed through a
 * directory of cumulative end offsets followed by start positions. getByte, rangeEquals,
 * startsWith and writeTo start at the segment returned by SegmentIndexSearch.segmentIndex and walk
 * forward one segment at a time. They turn a logical position into an array index as pos -
 * segmentStart + segmentPos. Text, Base64 and lowercasing build a contiguous copy with copyBytes
 * and delegate to a plain ByteString. digest and hashCode stream the slices in order.
 */
package io.bytes

import segment.SegmentIndexSearch
import java.security.MessageDigest

/**
 * For example, a first segment using bytes 2..5 of its array and a second using bytes 0..2 of its
 * array give directory [4, 7, 2, 0], so size is 7.
 */
class SegmentedByteString(
    @Transient val segments:Array<ByteArray>,
    /** 先頭の [segments.size] 個は各セグメントの累積終了オフセット、続く [segments.size] 個は各セグメント配列内の開始位置を保持する. */
    @Transient val directory: IntArray)
    :ByteString(ByteString.EMPTY.data)
{

    override val size: Int
        get() {
            // The last cumulative end offset is the total length, and an empty segments array
            // would index -1 and throw.
            var length = this.directory[this.segments.size - 1]
           return length
        }
   override  fun utf8():String
   {
      return ByteString(this.copyBytes()).utf8()
   }
    override  fun digest( algorithm:String):ByteString
   {
       val messageDigest = MessageDigest.getInstance(algorithm)
       val segmentCount = this.segments.size
       var segmentIndex = 0
       var segmentStart = 0

       while (segmentIndex < segmentCount) {
           val offset = this.directory[segmentCount + segmentIndex]
           val endOffset = this.directory[segmentIndex]
           // endOffset - segmentStart is this segment's byte count, so each slice is fed to the
           // digest in order without building a contiguous array.
           messageDigest.update(this.segments[segmentIndex], offset, endOffset - segmentStart)
           segmentStart = endOffset
           ++segmentIndex
       }

       val digestBytes = messageDigest.digest()
       return ByteString(digestBytes)
   }

   override  fun base64():String
   {
      return ByteString(this.copyBytes()).base64()
   }

   override  fun equals(  other:Any? ):Boolean
   {
     // Equal when the other string has the same size and startsWith confirms that all of its bytes
     // match this one.
     return  other === this || other is ByteString && other.size == this.size && this.startsWith(other, this.size)
   }

    override fun toByteArray():ByteArray
   {
      return this.copyBytes()
   }

   override  fun getByte(pos: Int):Byte {
      CustomLogConfig.checkOffsetAndCount(this.directory[this!!.segments.size - 1].toLong(), pos.toLong(), 1L)
      val segment = SegmentIndexSearch.segmentIndex(this, pos)
      // With directory [4, 7, 2, 0], pos 5 falls in segment 1, where segmentStart is 4 and
      // segmentPos is 0, so the byte read is segments[1][1].
      val segmentStart = if(segment == 0) 0 else this.directory[segment - 1]
      val segmentCount = this.segments.size
      val segmentPos = this.directory[segmentCount + segment]
      return  this.segments[segment][pos - segmentStart + segmentPos]
   }

override  fun rangeEquals(start: Int, other: ByteArray, bOffset: Int, byteCount: Int):Boolean {
        // A start or bOffset out of range yields false rather than throwing.
        if (start >= 0 && start <= this.size - byteCount) {
            if (bOffset >= 0 && bOffset <= other!!.size - byteCount) {
                val end = byteCount + start
                var offset = bOffset
                var segment = SegmentIndexSearch.segmentIndex(this, start)

                var count: Int
                var pos = start
                while (pos < end) {
                    val segmentStart = if(segment == 0) 0 else this.directory[segment - 1]
                    val segmentSize = this.directory[segment] - segmentStart
                    val segmentPos = this.directory[this.segments.size + segment]
                    // count stops at whichever comes first, the end of the compared range or the
                    // end of the current segment. A comparison that spans segments is therefore
                    // split into one array comparison per segment.
                    count = Math.min(end, segmentSize + segmentStart) - pos
                    val arrayOffset: Int = pos - segmentStart + segmentPos

                    if (!CustomLogConfig.arrayRangeEquals(this.segments[segment], arrayOffset, other, offset, count)) {
                        return false
                    }

                    offset += count
                    pos += count
                    ++segment
                }

                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

   override fun hashCode():Int
   {
      var result = this.cachedHashCode
      // Zero means the hash has not been computed yet, so content whose hash is itself zero is
      // recomputed on every call.
      if (result == 0) {
          val segmentCount = this.segments.size
          var segmentIndex = 0
          result = 1
          var segmentStart = 0

          while (segmentIndex < segmentCount) {
              var pos = this.directory[segmentCount + segmentIndex]
              val segmentEnd = this.directory[segmentIndex]
              val data = this.segments[segmentIndex]
              val limit = segmentEnd - segmentStart + pos

              while (pos < limit) {
                  // The hash is a 31-based polynomial over every byte in order, so equal contents
                  // hash equally however they are split into segments.
                  result = result * 31 + data[pos]
                  pos++
              }

              segmentIndex++
              segmentStart = segmentEnd
          }

          this.cachedHashCode = result
      }
      return result
   }

   override  fun startsWith(  prefix:ByteString, prefixSize:Int):Boolean{
      if (this.size - prefixSize >= 0) {
         var segment = SegmentIndexSearch.segmentIndex(this, 0)
         var prefixPos = 0
         var pos = 0

         while(pos < prefixSize) {
          val segmentStart: Int = if (segment == 0) 0 else this.directory[segment - 1]
          val segmentSize: Int = this.directory[segment] - segmentStart
         val segmentPos: Int = this.directory[this.segments.size + segment]
          val count: Int = Math.min(prefixSize, segmentSize + segmentStart) - pos

            // The roles are reversed here: prefix compares its own bytes against this segment's
            // array slice.
            if (!prefix.rangeEquals(prefixPos, this.segments[segment], pos - segmentStart + segmentPos, count)) {
               return false
            }

            prefixPos += count
            pos += count
            ++segment
         }

         return true
      } else {
         return false
      }
   }

   override  fun toAsciiLowercase():ByteString{
      return ByteString(this.copyBytes()).toAsciiLowercase()
   }

    override fun copyBytes():ByteArray
   {
      val out = ByteArray(this.size)
      val segmentCount = this.segments.size
      var segmentIndex = 0
      var segmentStart = 0
      var outPos = 0

      while(segmentIndex < segmentCount) {
     val offset = this.directory[segmentCount + segmentIndex]
     val end = this.directory[segmentIndex]
         val data = this.segments[segmentIndex]
         val count = end - segmentStart
         data.copyInto(out, outPos, offset, offset + count)
         outPos += count
         segmentStart = end
         ++segmentIndex
      }

      return out
   }

    override fun writeTo(  buffer:Buffer, offset:Int){
        var count = 0
         var segmentPos = 0
         var pos = 0

        var segment = SegmentIndexSearch.segmentIndex(this, 0)
        // offset is used as the number of leading bytes to append, not as a starting position.
        while (pos < offset) {
            val segmentStart = if (segment == 0) 0 else this.directory[segment - 1]
            val segmentSize = this.directory[segment] - segmentStart
            segmentPos = this.directory[this.segments.size + segment]
            count = Math.min(offset, segmentSize + segmentStart) - pos
            val start = pos - segmentStart + segmentPos
            val data = this.segments[segment]
            val newSegment = Segment(data, start, start + count, true, false)
            val head = buffer.head
            // An empty buffer takes the new segment as a one-element circular list. Otherwise the
            // segment is pushed onto the tail, head.prev.
            if (head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment
                buffer.head = newSegment
            } else {
                val tail: Segment? = head.prev
                tail!!.push(newSegment)
            }

            pos += count
            ++segment
        }

         // The buffer size grows once by the whole appended length, after all segments are linked.
         buffer.size += offset.toLong()
    }

   override  fun toString():String {
      return ByteString(this.copyBytes()).toString()
   }
}
