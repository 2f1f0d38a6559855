/*
 * Builds random teaser groups and teasers from fake text, random ids and the current clock.
 * Control flows downward: genArticleTeaserGroups calls genArticleTeaserGroup once per group, that
 * calls genTeasers, and genTeasers calls one of the three per-kind builders for each element. The
 * only state kept between calls is one shared Faker; each builder creates its own java.util.Random
 * for booleans and lengths. No call order is needed, and every call returns new values.
 */
package ch.srf.android.teaser.model

import net.datafaker.Faker
import java.net.URI
import java.time.OffsetDateTime
import java.util.Random

object FakeTeaserData {

    /**
     * One Faker serves every builder, so titles and sentences differ from call to call.
     */
    private val faker = Faker()

    /**
     * Each group gets its own numberOfTeasers teasers; zero groups gives an empty list, and a
     * negative count throws IllegalArgumentException.
     */
    fun genArticleTeaserGroups(numberOfGroups: Int, numberOfTeasers : Int) : List<TeaserGroup> {
        return List(size = numberOfGroups) {
            genArticleTeaserGroup(numberOfTeasers)
        }
    }

    fun genArticleTeaserGroup(numberOfTeasers: Int): TeaserGroup {

        val title = TeaserGroupTitle("Meteo Stories")

        val teasers = genTeasers(numberOfTeasers)

        // Every group shares this fixed title, but its type is drawn uniformly from all
        // TeaserGroupType entries.
        return TeaserGroup(title, teasers, TeaserGroupType.entries.toTypedArray().random())
    }

    fun genTeasers(numberOfTeasers: Int): List<Teaser> {

        // Function references let each element pick its kind independently, about one in three
        // each, so three teasers may all be articles.
        val elements = listOf(::genArticleTeaser, ::genVideoTeaser, ::genAudioTeaser)

        return List(numberOfTeasers) {
            elements.random()()
        }
    }

    fun genArticleTeaser(): Teaser.Article {
        // The range is inclusive, from 0 to 99999999; a draw of 4213 gives "urn:srf:article:4213".
        val srfUrn = (0..99999999).random()
        // The cast throws ClassCastException if the value built from this URI is not
        // UrnResource.Srf.
        val urn = UrnResource(URI("urn:srf:article:$srfUrn")) as UrnResource.Srf
        val title = TeaserTitle(faker.book().title())
        val kicker = TeaserKicker(faker.book().title())

        val lead = TeaserLead(faker.lorem().sentence(13))
        // Playability is drawn apart from the media icon, so a teaser with the None icon can still
        // be playable.
        val isPlayable = Random().nextBoolean()
        // The date is always three hours before the moment of the call, so it moves with the
        // clock.
        val publicationDate = TeaserPublicationDate(OffsetDateTime.now().minusHours(3))

        val mediaIcon = MediaIcon.entries.random()

        // All three image fields use the same fixed URL.
        val image = TeaserImageSource(
            highResImageUrl = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg"),
            lowResImageUrl = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg"),
            teaserImages = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg")
        )

        return Teaser.Article(
            urnId = urn,
            title = title,
            lead = lead,
            kicker = kicker,
            imageSource = image,
            publicationDate = publicationDate,
            mediaIcon = mediaIcon,
            playable = isPlayable
        )
    }

    fun genAudioTeaser(): Teaser.Audio {
        val srfUrn = (0..99999999).random()
        // As in genArticleTeaser, the cast throws ClassCastException unless this audio URN yields
        // UrnResource.Play.
        val urn = UrnResource(URI("urn:srf:audio:$srfUrn")) as UrnResource.Play
        val title = TeaserTitle(faker.book().title())
        val kicker = TeaserKicker(faker.book().title())

        val lead = TeaserLead(faker.lorem().sentence(13))
        val publicationDate = TeaserPublicationDate(OffsetDateTime.now().minusHours(3))

        val image = TeaserImageSource(
            highResImageUrl = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg"),
            lowResImageUrl = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg"),
            teaserImages = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg")
        )

        return Teaser.Audio(
            urnId = urn,
            title = title,
            lead = lead,
            kicker = kicker,
            imageSource = image,
            publicationDate = publicationDate,
            audioShowName = TeaserShowName(faker.book().title()),
            length = Random().nextLong()
        )
    }

    fun genVideoTeaser(): Teaser.Video {
        val srfUrn = (0..99999999).random()
        // Video URNs also require UrnResource.Play; any other result makes the cast throw.
        val urn = UrnResource(URI("urn:srf:video:$srfUrn")) as UrnResource.Play
        val title = TeaserTitle(faker.book().title())
        val kicker = TeaserKicker(faker.book().title())

        val lead = TeaserLead(faker.lorem().sentence(13))
        val publicationDate = TeaserPublicationDate(OffsetDateTime.now().minusHours(3))

        val image = TeaserImageSource(
            highResImageUrl = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg"),
            lowResImageUrl = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg"),
            teaserImages = URI("https://media.example/static/cms/images/square_160w/4921a2.jpg")
        )

        return Teaser.Video(
            urnId = urn,
            title = title,
            lead = lead,
            kicker = kicker,
            imageSource = image,
            publicationDate = publicationDate,
            videoShowName = TeaserShowName(faker.book().title()),
            length = Random().nextLong()
        )
    }
}
