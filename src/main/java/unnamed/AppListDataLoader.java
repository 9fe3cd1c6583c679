/*
 * Builds the ordered list of display sections for an app-catalog screen from a Descriptor.
 * loadItems switches on the descriptor's integer type and pulls bundles, bundle details, history,
 * categories or reviews from the shared BundleRepository singleton. Each result is wrapped in the
 * matching section adapter and appended in display order. For type 13 the private addSections
 * helper adds a header-and-items pair for each non-empty group. After the switch, every section is
 * marked enabled when the descriptor reports itself enabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AppListDataLoader {

	private static final String TAG = AppListDataLoader.class.getSimpleName();
	/**
	 * Read on every loadItems call: its type selects the branch, and its ids, mode, value, name or
	 * items feed the repository query.
	 */
	private Descriptor dataSource;

	public AppListDataLoader(Descriptor dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Returns a new list on each call. A type with no case, such as 10 or 11, falls to default and
	 * yields an empty list.
	 */
	public List<AppListSection> loadItems() {
		List<AppListSection> items = new ArrayList<AppListSection>();
		BundleRepository repository = BundleRepository.getInstance();
		AppItemSection appItemsSection;
		switch (dataSource.getType()) {
			case 0:
				// Only this branch passes the descriptor's ids and honours its sort mode; the
				// other query branches use fixed arguments.
				int[] ids = dataSource.getIds();
				SortOrder sortOrder = dataSource.getMode();
				// A null mode falls back to ascending name order, so the query always gets a sort
				// order.
				if (sortOrder == null) {
					sortOrder = SortOrder.NAME_ASC;
				}
				FileLogger.logInfoMessages(TAG, "Fetching data for App Apps with sort order " + sortOrder);
				List<AppBundle> bundles = repository.queryByType(sortOrder, 0, ids);
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 1:
				FileLogger.logInfoMessages(TAG, "Fetching data for Play Apps");
				bundles = repository.queryByType(SortOrder.NAME_ASC, 0, 1);
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 2:
				FileLogger.logInfoMessages(TAG, "Fetching data for Corporate Apps");
				bundles = repository.queryByType(SortOrder.NAME_ASC, 0, 0);
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 3:
				FileLogger.logInfoMessages(TAG, "Fetching data for Web Apps");
				bundles = repository.queryByType(SortOrder.NAME_ASC, 0, 2);
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 4:
				FileLogger.logInfoMessages(TAG, "Fetching data for Workplace Apps");
				bundles = repository.queryByType(SortOrder.LAST_DISTRIBUTED_TIME, 0, 3);
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 5:
				FileLogger.logInfoMessages(TAG, "Fetching data for Apps in a bundle");
				// Type 5 yields two entries for one bundle: a BundleSection wrapping the details
				// object, then the details object itself as its own section. When the repository
				// returns null, nothing is added.
				AppListAdapter bundleDetails = repository.getBundleDetails(dataSource.getValue());
				if (bundleDetails != null) {
					BundleSection bundleSection = new BundleSection();
					List<AppListAdapter> sectionList = new ArrayList<AppListAdapter>();
					sectionList.add(bundleDetails);
					bundleSection.setItems(sectionList);
					items.add(bundleSection);
					items.add(bundleDetails);
				}
				break;

			case 6:
				FileLogger.logInfoMessages(TAG, "Fetching data for Apps in a category");
				// The history result is added as returned, with no null check.
				AppHistory historySection = repository.getHistoryFor(dataSource.getName());
				items.add(historySection);
				break;

			case 7:
				FileLogger.logInfoMessages(TAG, "Fetching data for New/Updated Apps");
				// Types 7 and 8 pass 20 as the second argument and null as the third, unlike the
				// fixed type codes passed by types 1 to 4.
				bundles = repository.queryByType(SortOrder.LAST_DISTRIBUTED_TIME, 20, null);
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 8:
				FileLogger.logInfoMessages(TAG, "Fetching data for Popular Apps");
				bundles = repository.queryByType(SortOrder.NUMBER_OF_DOWNLOADS, 20, null);
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 9:
				FileLogger.logInfoMessages(TAG, "Fetching data for Featured Apps");
				bundles = repository.getSortedAppList();
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 12:
				FileLogger.logInfoMessages(TAG, "Fetching data for All Bundles");
				bundles = repository.getAllBundles();
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;

			case 13:
				FileLogger.logInfoMessages(TAG, "Fetching data for My Apps");
				// Three queries run up front, for codes 8, 10 and 11, and go to addSections as the
				// mandatory, suggested and required groups in that order, which is also their
				// display order.
				addSections(items, repository.queryByType(SortOrder.NAME_ASC, 0, 8),
					repository.queryByType(SortOrder.NAME_ASC, 0, 10),
					repository.queryByType(SortOrder.NAME_ASC, 0, 11));
				break;
			case 14:
				FileLogger.logInfoMessages(TAG, "Fetching All the categories");
				AppListSection<String> categorySection = new CategorySection();
				categorySection.setItems(repository.getCategories());
				items.add(categorySection);
				break;
			case 15:
				FileLogger.logInfoMessages(TAG, "Fetching Search Result");
				bundles = repository.getAppsForItems(dataSource.getItems());
				appItemsSection = new AppItemSection();
				appItemsSection.setItems(bundles);
				items.add(appItemsSection);
				break;
			case 16:
				FileLogger.logInfoMessages(TAG, "Fetching All Reviews");
				ReviewSource reviewSource = repository.loadTextData(dataSource.getValue());
				AppDetails appDetails = reviewSource.getAppDetails();
				AppBundle appBundle = reviewSource.getAppBundle();
				// The header holds one summary built from the bundle's average rating and rating
				// count and the details' rating distribution. It is added before the review list
				// so it shows above it.
				List<AppReviewHeaderAdapter.ReviewSummary> header = new ArrayList<AppReviewHeaderAdapter.ReviewSummary>();
				header.add(new AppReviewHeaderAdapter.ReviewSummary(appBundle.getAverageRating(),
					appBundle.getRatingCount(),appDetails.getRatingDistribution()));
				AppListSection<AppReviewHeaderAdapter.ReviewSummary> reviewHeader = new AppReviewHeaderAdapter();
				reviewHeader.setItems(header);

				List<AppUserReviewRecord> reviewRecordList = repository.getItemsFor(dataSource.getValue());
				AppReviewAdapter reviewsAdapter = new AppReviewAdapter();
				reviewsAdapter.setItems(reviewRecordList);

				items.add(reviewHeader);
				items.add(reviewsAdapter);
				break;
			default:
				break;
		}

		// Enabling is only pushed when the descriptor is enabled; otherwise sections keep whatever
		// default their classes give them.
		if (dataSource.isEnabled()) {
			for (AppListSection section : items) {
				section.setEnabled(dataSource.isEnabled());
			}
		}
		return items;
	}

	/**
	 * Appends a header section followed by an item section for each non-empty group, so a group
	 * with zero bundles adds nothing. With 2 mandatory, 0 suggested and 5 required bundles, the
	 * list gains four entries: header(2), items, header(5), items.
	 */
	private void addSections(List<AppListSection> items,
		List<AppBundle> mandatories, List<AppBundle> suggested, List<AppBundle> required) {

		AppListSection<SectionHeaderAdapter.SectionHeaderData> sectionHeader;
		AppListSection<AppBundle> itemSection;
		if (mandatories.size() > 0) {
			itemSection = new AppItemSection();
			itemSection.setItems(mandatories);
			sectionHeader = new SectionHeaderAdapter();
			// Only the first group's header passes the extra true flag; the other two use the
			// two-argument form. Each header's count is its group's size.
			sectionHeader.addItem(new SectionHeaderAdapter.SectionHeaderData(StringResourceIds.title_updates,
						mandatories.size(), true));

			items.add(sectionHeader);
			items.add(itemSection);
		}

		if (suggested.size() > 0) {
			itemSection = new AppItemSection();
			itemSection.setItems(suggested);
			sectionHeader = new SectionHeaderAdapter();
			sectionHeader.addItem(new SectionHeaderAdapter.SectionHeaderData(StringResourceIds.title_recently_updated,
				suggested.size()));

			itemSection.setItems(suggested);
			items.add(sectionHeader);
			items.add(itemSection);
		}
		if (required.size() > 0) {
			itemSection = new AppItemSection();
			itemSection.setItems(required);
			sectionHeader = new SectionHeaderAdapter();

			sectionHeader.addItem(new SectionHeaderAdapter.SectionHeaderData(StringResourceIds.title_up_to_date,
				required.size()));

			itemSection.setItems(required);
			items.add(sectionHeader);
			items.add(itemSection);
		}
	}
}
