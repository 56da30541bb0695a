// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Tracks advance by delta * timeScale in update(). A looping entry fires complete(track, loopCount)
// each time it passes its duration. A one-shot entry fires complete(track, 1) at its duration and,
// with nothing queued, end(track), and the track is cleared. A queued entry starts 'delay' seconds
// after the entry before it began (delay <= 0: delay + that entry's duration); then the old entry
// ends and the new one starts. apply() does nothing: the animations have no timelines.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class AnimationState {
	final AnimationStateData data;
	final Array<Entry> tracks = new Array<Entry>();
	final Array<AnimationStateListener> listeners = new Array<AnimationStateListener>();
	float timeScale = 1;

	public AnimationState (AnimationStateData data) {
		this.data = data;
	}

	public void update (float delta) {
		delta *= timeScale;
		for (int i = 0; i < tracks.size; i++) {
			Entry current = tracks.get(i);
			if (current == null) continue;
			current.time += delta;
			while (current == tracks.get(i)) {
				float duration = current.animation.duration;
				if (current.loop) {
					while (current.loops < (int)(current.time / duration) && current == tracks.get(i))
						for (int n = 0, loops = ++current.loops; n < listeners.size; n++)
							listeners.get(n).complete(i, loops);
				} else if (!current.completed && current.time >= duration) {
					current.completed = true;
					for (int n = 0; n < listeners.size; n++)
						listeners.get(n).complete(i, 1);
					if (current.next == null && current == tracks.get(i)) clearTrack(i);
				}
				Entry next = current.next;
				if (next == null || current.time < next.delay || current != tracks.get(i)) break;
				next.time = current.time - next.delay;
				setCurrent(i, next);
				current = next;
			}
		}
	}

	public void apply (Skeleton skeleton) {
	}

	public void clearTrack (int trackIndex) {
		if (trackIndex >= tracks.size || tracks.get(trackIndex) == null) return;
		tracks.set(trackIndex, null);
		for (int n = 0; n < listeners.size; n++)
			listeners.get(n).end(trackIndex);
	}

	public void setAnimation (int trackIndex, String animationName, boolean loop) {
		setCurrent(trackIndex, new Entry(data.find(animationName), loop));
	}

	public void addAnimation (int trackIndex, String animationName, boolean loop, float delay) {
		Entry entry = new Entry(data.find(animationName), loop);
		Entry last = trackIndex < tracks.size ? tracks.get(trackIndex) : null;
		if (last == null) {
			setCurrent(trackIndex, entry);
			return;
		}
		while (last.next != null)
			last = last.next;
		// Spine also subtracts the mix duration between the two animations from this default
		// start, so the next one begins while the last fades out; with no mixing here, it starts
		// exactly at the last one's end.
		entry.delay = delay <= 0 ? delay + last.animation.duration : delay;
		last.next = entry;
	}

	void setCurrent (int trackIndex, Entry entry) {
		clearTrack(trackIndex);
		while (tracks.size <= trackIndex)
			tracks.add(null);
		tracks.set(trackIndex, entry);
		for (int n = 0; n < listeners.size; n++)
			listeners.get(n).start(trackIndex);
	}

	public void setTimeScale (float timeScale) {
		this.timeScale = timeScale;
	}

	public void addListener (AnimationStateListener listener) {
		listeners.add(listener);
	}

	static class Entry {
		final Animation animation;
		final boolean loop;
		float delay, time;
		int loops;
		boolean completed;
		Entry next;

		Entry (Animation animation, boolean loop) {
			this.animation = animation;
			this.loop = loop;
		}
	}

	public interface AnimationStateListener {
		void event (int trackIndex, Event event);

		void complete (int trackIndex, int loopCount);

		void start (int trackIndex);

		void end (int trackIndex);
	}
}
