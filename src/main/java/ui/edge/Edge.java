/*
 * Models the four sides of a rectangle as enum constants. Each constant holds one mutable position
 * that is shared process-wide, because enum constants are singletons. Methods read the other
 * constants' positions to keep width equal to height times aspect, to clamp a dragged side to the
 * bounds or to a minimum size of 40, to test whether snapping would still fit, and to report how
 * close a side is to the bounding Rect. All four positions must be set before resize, clampTo or
 * snapTo are called, since each of these reads the others.
 */
package ui.edge;

import android.graphics.Rect;

public enum Edge
{
	LEFT,
	TOP,
	RIGHT,
	BOTTOM;

	/**
	 * There is a single value per side for the whole process, and it is not synchronized.
	 */
	public float position;

	Edge()
	{
	}

	/**
	 * The negated comparisons make a side that lies exactly on the bound count as inside.
	 */
	public static boolean isInside(float top, float left, float bottom, float right, Rect bounds)
	{
		return !(top < bounds.top)
			&& !(left < bounds.left)
			&& !(bottom > bounds.bottom)
			&& !(right > bounds.right);
	}

	public final void resize(float aspect)
	{
		float left = LEFT.position;
		float top = TOP.position;
		float right = RIGHT.position;
		float bottom = BOTTOM.position;

		// Recomputes this side from the opposite one so that width equals height times aspect.
		// Example: top 0, bottom 100, right 300, aspect 1.5 gives LEFT = 300 - 100 * 1.5 = 150.
		switch (this)
		{
			case LEFT:
				position = right - (bottom - top) * aspect;
				break;

			case TOP:
				position = bottom - (right - left) / aspect;
				break;

			case RIGHT:
				position = left + (bottom - top) * aspect;
				break;

			case BOTTOM:
				position = top + (right - left) / aspect;
				break;
		}
	}

	// Snaps to the bounds when within the threshold, otherwise keeps at least 40 from the opposite edge.
	public final void clampTo(float x, float y, float threshold, float aspect, Rect bounds)
	{
		float clamped;

		switch (this)
		{
			case LEFT:
				clamped = bounds.left;
				if (!(x - bounds.left < threshold))
				{
					float edge = RIGHT.position;
					// Takes the smallest of x, right minus 40, and right minus 40 times aspect;
					// each cap applies only once x comes that close, otherwise infinity drops it
					// out. Example: right 200, aspect 2, x 170 gives caps 160 and 120, so LEFT
					// becomes 120.
					clamped = Math.min(x, Math.min(
						!(x >= edge - 40) ? Float.POSITIVE_INFINITY : edge - 40,
						(edge - x) / aspect <= 40 ? edge - aspect * 40 : Float.POSITIVE_INFINITY));
				}
				break;

			case TOP:
				clamped = bounds.top;
				if (!(y - bounds.top < threshold))
				{
					float edge = BOTTOM.position;
					clamped = Math.min(y, Math.min(
						!(y >= edge - 40) ? Float.POSITIVE_INFINITY : edge - 40,
						(edge - y) * aspect <= 40 ? edge - 40 / aspect : Float.POSITIVE_INFINITY));
				}
				break;

			case RIGHT:
				clamped = bounds.right;
				if (!(bounds.right - x < threshold))
				{
					float edge = LEFT.position;
					// Mirrors the LEFT case using max, so RIGHT stays at least 40, or 40 times
					// aspect, to the right of LEFT.
					clamped = Math.max(x, Math.max(
						!(x <= edge + 40) ? Float.NEGATIVE_INFINITY : edge + 40,
						(x - edge) / aspect <= 40 ? aspect * 40 + edge : Float.NEGATIVE_INFINITY));
				}
				break;

			case BOTTOM:
				clamped = bounds.bottom;
				if (!(bounds.bottom - y < threshold))
				{
					float edge = TOP.position;
					clamped = Math.max(y, Math.max(
						(y - edge) * aspect <= 40 ? 40 / aspect + edge : Float.NEGATIVE_INFINITY,
						!(y <= edge + 40) ? Float.NEGATIVE_INFINITY : edge + 40));
				}
				break;

			default:
				return;
		}

		position = clamped;
	}

	public final boolean snapTo(Edge other, Rect bounds, float aspect)
	{
		// Tests a hypothetical move: the other side goes onto its bound, and the opposite side on
		// that axis moves the same distance the other way. This side is then recomputed from
		// aspect. No position is changed. Example: bounds.top 0, TOP 10, BOTTOM 90 gives delta
		// -10, top 0 and bottom 100.
		float otherPosition = other.position;
		float snapDelta;

		switch (other)
		{
			case LEFT:
				snapDelta = bounds.left - otherPosition;
				break;

			case TOP:
				snapDelta = bounds.top - otherPosition;
				break;

			case RIGHT:
				snapDelta = bounds.right - otherPosition;
				break;

			case BOTTOM:
				snapDelta = bounds.bottom - otherPosition;
				break;

			default:
				snapDelta = 0;
				break;
		}

		float left, top, right, bottom;

		switch (this)
		{
			case LEFT:
				if (other.equals(TOP))
				{
					top = bounds.top;
					bottom = BOTTOM.position - snapDelta;
				}
				else if (other.equals(BOTTOM))
				{
					bottom = bounds.bottom;
					top = TOP.position - snapDelta;
				}
				else
				{
					// Only a perpendicular side can pair with this one; a side on the same axis
					// returns false.
					return false;
				}
				right = RIGHT.position;
				left = right - (bottom - top) * aspect;
				break;

			case TOP:
				if (other.equals(LEFT))
				{
					left = bounds.left;
					right = RIGHT.position - snapDelta;
				}
				else if (other.equals(RIGHT))
				{
					right = bounds.right;
					left = LEFT.position - snapDelta;
				}
				else
				{
					return false;
				}
				bottom = BOTTOM.position;
				top = bottom - (right - left) / aspect;
				break;

			case RIGHT:
				if (other.equals(TOP))
				{
					top = bounds.top;
					bottom = BOTTOM.position - snapDelta;
				}
				else if (other.equals(BOTTOM))
				{
					bottom = bounds.bottom;
					top = TOP.position - snapDelta;
				}
				else
				{
					return false;
				}
				left = LEFT.position;
				right = left + (bottom - top) * aspect;
				break;

			case BOTTOM:
				if (other.equals(LEFT))
				{
					left = bounds.left;
					right = RIGHT.position - snapDelta;
				}
				else if (other.equals(RIGHT))
				{
					right = bounds.right;
					left = LEFT.position - snapDelta;
				}
				else
				{
					return false;
				}
				top = TOP.position;
				bottom = top + (right - left) / aspect;
				break;

			default:
				return false;
		}

		// Returns whether the rectangle that would result fits within bounds.
		return isInside(top, left, bottom, right, bounds);
	}

	public final boolean isNear(Rect bounds, float threshold)
	{
		boolean near;

		switch (this)
		{
			case LEFT:
				// Distance is measured inward from the bound, so a position past the bound is
				// negative and counts as near.
				near = position - bounds.left < threshold;
				break;

			case TOP:
				near = position - bounds.top < threshold;
				break;

			case RIGHT:
				near = bounds.right - position < threshold;
				break;

			case BOTTOM:
				near = bounds.bottom - position < threshold;
				break;

			default:
				near = false;
				break;
		}

		return near;
	}

	public final void shift(float delta)
	{
		position += delta;
	}

	public final float snapToBounds(Rect bounds)
	{
		float previous = position;

		switch (this)
		{
			case LEFT:
				position = bounds.left;
				break;

			case TOP:
				position = bounds.top;
				break;

			case RIGHT:
				position = bounds.right;
				break;

			case BOTTOM:
				position = bounds.bottom;
				break;
		}

		// Returns the signed distance moved, for example -12 when LEFT was at 12 and bounds.left
		// is 0.
		return position - previous;
	}
}
