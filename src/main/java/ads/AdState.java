package ads;

/**
 * The sink of a shown reward video's events, kept in the shared slot states[0] of
 * RewardAdListener and RewardAdAdapter. No member of it is called yet.
 */
public interface AdState {
}
