/*
 * Extends the Glide Encoder over Resource<T> with a per-options choice of encode strategy;
 * implementers supply both.
 */
package config.options;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>>
{
	/**
	 * Each call picks the encode strategy for the given options; the value to encode arrives
	 * wrapped in a Resource.
	 */
	EncodeStrategy getEncodeStrategy(Options options);
}
