package config.options;

import resource.Resource;

public interface ResourceLoader<T> extends Loader<Resource<T>>
{
	/**
	 * Each call builds a fetcher for the given options, and the loaded value arrives wrapped in a
	 * Resource.
	 */
	Fetcher createFetcher(Options options);
}
