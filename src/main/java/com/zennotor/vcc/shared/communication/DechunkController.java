/*
 * Reassembles chunked video frames into media samples. Each incoming chunk is added to the pending
 * frame with the same sequence number. Completed frames are picked out in sorted order. Their
 * pooled serialization buffers go back to the pool on release.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.TransportVideoFrame;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DechunkController implements IDechunkController {

	public DechunkController() {
		chunkedFrames = new LinkedList<ChunkedFrame>();
	}

	private List<ChunkedFrame> chunkedFrames;
	private List<ChunkedFrame> framesToDispose;

	private final SerializationStreamPool serializationStreamPool = new SerializationStreamPool("DechunkController");

    /**
     * Frames are matched by sequence number alone; chunk count and timestamp only take effect when
     * a new frame, with a buffer from the pool, is created.
     */
    private ChunkedFrame GetChunkedFrame(int chunksCount, int seqNo, long timestamp) {
		for (ChunkedFrame chunkedFrame : chunkedFrames) {
			if (chunkedFrame.seqNo == seqNo) {
				return chunkedFrame;
			}
		}
		ChunkedFrame result = new ChunkedFrame(chunksCount, seqNo, timestamp, serializationStreamPool.get());
		chunkedFrames.add(result);
		return result;
	}

	@Override
	public List<MediaSample> PickAllReadyMediaSamples() {
        List<ChunkedFrame> temp = new LinkedList<ChunkedFrame>();
		for (ChunkedFrame chunkedFrame : chunkedFrames) {
			if (chunkedFrame.isComplete())
				temp.add(chunkedFrame);
		}
		// Sorted by ChunkedFrame's natural order, so samples are returned in that order rather
		// than in the order frames completed.
		Collections.sort(temp);
        List<MediaSample> result = new LinkedList<MediaSample>();
		for (ChunkedFrame chunkedFrame : temp) {
			result.add(chunkedFrame.ToMediaSample());
		}
		// Picked frames keep their buffers until releaseMergedSamples; each pick replaces this
		// list, so a release must follow each pick.
		framesToDispose = temp;
		chunkedFrames.removeAll(temp);
		return result;
	}

	@Override
	public void ProcessChunk(TransportVideoFrame transportVideoFrame, int seqNo, long timestamp) {
		if (transportVideoFrame.isChunked()) {
			ChunkedFrame chunkedFrame = GetChunkedFrame(transportVideoFrame.ChunkCount, seqNo, timestamp);
			chunkedFrame.AddPart(transportVideoFrame);
		} else
			throw new RuntimeException("Przekazywana ramka musi by\u0107 podzielona");
	}

	@Override
	public void releaseMergedSamples() {
		if (framesToDispose != null) {
			for (ChunkedFrame chunkedFrame : framesToDispose) {
				serializationStreamPool.recycle(chunkedFrame.getSerializationBuffer());
			}
		}
		framesToDispose = null;
	}
}
